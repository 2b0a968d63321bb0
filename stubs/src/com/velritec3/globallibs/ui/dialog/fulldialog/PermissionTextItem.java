/** Stand-in for the maker's shared library (not served): a permission named in the privacy consent, with its reason. */
package com.velritec3.globallibs.ui.dialog.fulldialog;

public class PermissionTextItem {
    public static final PermissionTextItem phone = new PermissionTextItem("电话权限", "用于识别设备，保障账号安全。");
    public static final PermissionTextItem sdcard = new PermissionTextItem("存储权限", "用于读取本地音频作为背景音乐，保存生成的音频。");

    public final String title;
    public final String text;

    public PermissionTextItem(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
