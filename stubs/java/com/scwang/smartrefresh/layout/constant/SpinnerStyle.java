// Stand-in for SmartRefreshLayout 1.x: how a header is shown while pulled (this stand-in slides every header in).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
