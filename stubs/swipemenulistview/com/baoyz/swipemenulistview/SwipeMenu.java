// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves: the items of
// one row's menu, in the order added (that order is the index handed to the click listener).
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
