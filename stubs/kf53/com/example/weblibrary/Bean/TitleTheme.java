// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: the
// colour of the chat screen's title and back arrow.
package com.example.weblibrary.Bean;

public enum TitleTheme {
    black
}
