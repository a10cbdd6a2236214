// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: fills the menu
// a row shows when it is swiped open.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
