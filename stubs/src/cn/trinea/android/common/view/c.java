// Stand-in for cn.trinea.android.common.view.DropDownListView.OnDropDownListener of Trinea's
// android-common library, under the short name its renamed build gives it (not served here).
package cn.trinea.android.common.view;

public interface c {

    /** Called when the list starts a refresh. */
    void a();
}
