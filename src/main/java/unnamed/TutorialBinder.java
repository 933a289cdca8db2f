/*
 * Resolves each of a tutorial page's four views, preferring the one core already holds and
 * otherwise searching core's root by id, then sets the data's resources on whichever views were
 * found. A view that neither source yields is skipped, so a page with missing parts still gets the
 * rest bound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.app.types.PassingObjects;

/**
 * Fills a tutorial page: its top text, image, title and message. Views missing from core are looked
 * up in core's view by the ids in elements.
 */
public final class TutorialBinder {
    private TutorialBinder() {
    }

    public static void bind(PassingObjects.Tutorial.Welcome.Core core, PassingObjects.Tutorial.Welcome.Elements elements,
                            PassingObjects.Tutorial.Welcome.Data data) {
        View root = core.getView();
        TextView topText = core.getTopText() != null ? core.getTopText() : find(root, elements.getTopTextId());
        ImageView image = core.getImage() != null ? core.getImage() : find(root, elements.getImageId());
        TextView title = core.getTitle() != null ? core.getTitle() : find(root, elements.getTitleId());
        TextView message = core.getMessage() != null ? core.getMessage() : find(root, elements.getMessageId());
        if (topText != null) {
            topText.setText(data.getTopTextRes());
        }
        if (image != null) {
            image.setImageResource(data.getImageRes());
        }
        if (title != null) {
            title.setText(data.getTitleRes());
        }
        if (message != null) {
            message.setText(data.getMessageRes());
        }
    }

    /**
     * A null root gives null without a lookup; findViewById also gives null for an id not in the
     * tree, and the result takes whatever view type the caller assigns.
     */
    private static <T extends View> T find(View root, int id) {
        return root != null ? root.findViewById(id) : null;
    }
}
