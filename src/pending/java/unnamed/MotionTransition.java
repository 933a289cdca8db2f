/*
 * Describes one transition of a motion scene. The XML constructor starts from fixed defaults,
 * takes the duration and path position from the scene, then overwrites fields with whatever styled
 * attributes the parser's element sets. Start or end ids that name layout resources are also
 * registered in the scene's set map. The second constructor builds a transition for the scene from
 * another one and copies only its timing, easing and path settings.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.SparseArray;
import android.util.Xml;

import java.util.ArrayList;

public final class MotionTransition {
    public int duration;
    public int easing;
    public boolean isDefault;
    public boolean isPathRotate;
    public ArrayList keyPositions;
    public final ArrayList keyAttributes;
    public int layoutId;
    public int motionArc;
    public int motionType;
    public final SceneDefinition motionScene;
    public MotionAnchorConfig onClick;
    public String pathFile;
    public int pathPosition;
    public int pathResourceId;
    public int interpolation;
    public int endSetId;
    public int startSetId;
    public float stagger;

    public MotionTransition(SceneDefinition motionScene, Context context, XmlResourceParser parser) {
        layoutId = -1;
        isDefault = false;
        startSetId = -1;
        endSetId = -1;
        motionType = 0;
        pathFile = null;
        pathResourceId = -1;
        duration = 400;
        stagger = 0.0F;
        keyPositions = new ArrayList();
        onClick = null;
        keyAttributes = new ArrayList();
        motionArc = 0;
        isPathRotate = false;
        easing = -1;
        pathPosition = 0;
        interpolation = 0;
        // Scene defaults replace the 400 duration and 0 path position set just above, and
        // attributes read below can replace them again.
        duration = motionScene.defaultDuration;
        pathPosition = motionScene.defaultPathPosition;
        this.motionScene = motionScene;
        TypedArray typedArray = context.obtainStyledAttributes(Xml.asAttributeSet(parser), MotionStyleable.transitionAttrs);
        int count = typedArray.getIndexCount();

        // Indexes are positions in MotionStyleable.transitionAttrs; any index not handled below is
        // ignored.
        for(int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            SparseArray motionSet = motionScene.setMap;
            if (attr == 2) {
                startSetId = typedArray.getResourceId(attr, startSetId);
                // When the id names a layout resource, a new instance of d is built for that id
                // and appended to the scene's set map under the same id.
                if ("layout".equals(context.getResources().getResourceTypeName(startSetId))) {
                    androidx.constraintlayout.widget.d constraintSet = new androidx.constraintlayout.widget.d();
                    constraintSet.h(context, startSetId);
                    motionSet.append(startSetId, constraintSet);
                }
            } else if (attr == 3) {
                endSetId = typedArray.getResourceId(attr, endSetId);
                if ("layout".equals(context.getResources().getResourceTypeName(endSetId))) {
                    androidx.constraintlayout.widget.d constraintSet = new androidx.constraintlayout.widget.d();
                    constraintSet.h(context, endSetId);
                    motionSet.append(endSetId, constraintSet);
                }
            } else {
                int typeId;
                if (attr == 6) {
                    // Index 6 depends on the value type. A reference (type 1) sets pathResourceId,
                    // and sets motionType to -2 if it resolves. A string (type 3) with '/' after
                    // its first character is read as a resource with motionType -2; any other
                    // string keeps pathFile with motionType -1, so "/x" gets -1. Every other type
                    // is read as an integer motionType.
                    typeId = typedArray.peekValue(attr).type;
                    if (typeId == 1) {
                        pathResourceId = typedArray.getResourceId(attr, -1);
                        if (pathResourceId != -1) {
                            motionType = -2;
                        }
                    } else if (typeId == 3) {
                        pathFile = typedArray.getString(attr);
                        if (pathFile.indexOf("/") > 0) {
                            pathResourceId = typedArray.getResourceId(attr, -1);
                            motionType = -2;
                        } else {
                            motionType = -1;
                        }
                    } else {
                        motionType = typedArray.getInteger(attr, motionType);
                    }
                } else if (attr == 4) {
                    duration = typedArray.getInt(attr, duration);
                } else if (attr == 8) {
                    stagger = typedArray.getFloat(attr, stagger);
                } else if (attr == 1) {
                    motionArc = typedArray.getInteger(attr, motionArc);
                } else if (attr == 0) {
                    layoutId = typedArray.getResourceId(attr, layoutId);
                } else if (attr == 9) {
                    isPathRotate = typedArray.getBoolean(attr, isPathRotate);
                } else if (attr == 7) {
                    easing = typedArray.getInteger(attr, -1);
                } else if (attr == 5) {
                    // Falls back to 0, not to the scene default taken above.
                    pathPosition = typedArray.getInteger(attr, 0);
                } else if (attr == 10) {
                    interpolation = typedArray.getInteger(attr, 0);
                }
            }
        }
        // A transition with no end set attribute is marked as the default.
        if (endSetId == -1) {
            isDefault = true;
        }
        typedArray.recycle();
    }

    public MotionTransition(SceneDefinition motionScene, MotionTransition with) {
        layoutId = -1;
        isDefault = false;
        startSetId = -1;
        endSetId = -1;
        motionType = 0;
        pathFile = null;
        pathResourceId = -1;
        duration = 400;
        stagger = 0.0F;
        keyPositions = new ArrayList();
        onClick = null;
        keyAttributes = new ArrayList();
        motionArc = 0;
        isPathRotate = false;
        easing = -1;
        pathPosition = 0;
        interpolation = 0;
        this.motionScene = motionScene;
        // With null, every field keeps the defaults above, including a duration of 400 rather than
        // the scene default. Otherwise keyPositions becomes the same list object as the source's,
        // so changes show in both, and start and end ids stay -1.
        if (with != null) {
            easing = with.easing;
            motionType = with.motionType;
            pathFile = with.pathFile;
            pathResourceId = with.pathResourceId;
            duration = with.duration;
            keyPositions = with.keyPositions;
            stagger = with.stagger;
            pathPosition = with.pathPosition;
        }
    }
}
