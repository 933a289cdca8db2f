package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    R21 onApplyInsets(View view, R21 insets, Jn0 padding);
}
