/*
 * Places the inherited entry activity under this app's wxapi package without adding any behaviour.
 */
package com.quasarix.qmzy.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
