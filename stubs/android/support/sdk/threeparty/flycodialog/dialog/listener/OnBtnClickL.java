// Replacement for the dialog library's button listener (the library is not served by a registry).
package android.support.sdk.threeparty.flycodialog.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
