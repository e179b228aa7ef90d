package com.talratra.guang.debugtools.model.subitem;

/** One entry of a debug panel page. */
public class DebugModelItem {
}
