package com.didi.navi.outer.navigation;

/** The navigation's state handed with route info to an auto camera's scale provider. */
public class NaviState {
}
