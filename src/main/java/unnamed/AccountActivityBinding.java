/*
 * Looks up the account frame's header title and top text inside an inflated root and keeps them as
 * plain View references. Nothing is checked at bind time.
 */
package unnamed;

import android.view.View;

import com.jaldalin.app.cn.R;

/**
 * Views of the account screens' frame (layout account_activity): the header title and the top
 * text above the screen's own content.
 */
public final class AccountActivityBinding {
    public final View root;
    public final View headerTitle;
    public final View topText;

    private AccountActivityBinding(View root, View headerTitle, View topText) {
        this.root = root;
        this.headerTitle = headerTitle;
        this.topText = topText;
    }

    public static AccountActivityBinding bind(View root) {
        // findViewById returns null for an id the layout lacks, so bind does not throw. Such a
        // field simply holds null.
        return new AccountActivityBinding(root, root.findViewById(R.id.headerTitle), root.findViewById(R.id.topText));
    }
}
