/*
 * Holds a growable array of child layout elements with a separate count. Children are added one by
 * one, copied from another container by mapping each old child to its counterpart, and gathered
 * into a chain group before each child is passed to Exceptions.addToGroup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetContainer extends LayoutElement {
    public LayoutElement[] children;
    public int childCount;

    /**
     * Starts with room for 4 children.
     */
    public WidgetContainer() {
        int i = 4;
        this.children = new LayoutElement[i];
        this.childCount = 0;
    }

    @Override
    public void copyFrom(LayoutElement widget, HashMap hashMap) {
        super.copyFrom(widget, hashMap);
        WidgetContainer widgetContainer = (WidgetContainer) widget;
        this.childCount = 0;
        for (int i = 0; i < widgetContainer.childCount; i++) {
            addChild((LayoutElement) hashMap.get(widgetContainer.children[i]));
        }
    }

    /**
     * Ignores null and the container itself; duplicates are not checked. Capacity doubles when
     * full, so the fifth child grows 4 slots to 8.
     */
    public final void addChild(LayoutElement widget) {
        if (widget == this || widget == null) {
            return;
        }
        int length = this.childCount + 1;
        LayoutElement[] widgetArr = this.children;
        if (length > widgetArr.length) {
            this.children = (LayoutElement[]) Arrays.copyOf(widgetArr, widgetArr.length * 2);
        }
        LayoutElement[] widgetArr2 = this.children;
        int i = this.childCount;
        widgetArr2[i] = widget;
        this.childCount = i + 1;
    }

    /**
     * First adds every child to the group's list if absent, then hands each child to
     * Exceptions.addToGroup.
     */
    public final void collectInto(int i, ChainGroup chainGroup, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.childCount; i2++) {
            LayoutElement widget = this.children[i2];
            ArrayList arrayList2 = chainGroup.widgets;
            if (!arrayList2.contains(widget)) {
                arrayList2.add(widget);
            }
        }
        for (int i3 = 0; i3 < this.childCount; i3++) {
            Exceptions.addToGroup(this.children[i3], i, arrayList, chainGroup);
        }
    }

    public void onReset() {
    }
}
