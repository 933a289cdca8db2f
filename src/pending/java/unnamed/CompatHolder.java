/*
 * One class that fills many unrelated roles, chosen by the type code and by which constructor ran.
 * target holds each role's object, and each method casts target to the class it expects, so a
 * method called on a holder of another role throws ClassCastException. Among the visible roles are
 * a wrapper over ContentInfo (14), a checked app directory (2), a protobuf field writer over Gq
 * (12), a name and value list (28), a Lock (17), a property factory over Q80 (15), a pool deque
 * (9) and a comparator-based list sorter. The int constructor fills target for some codes and
 * gives every unlisted code an empty HashSet.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import kotlin.jvm.internal.Intrinsics;

public class CompatHolder implements bk0, xL, Il0, Qc, Yl0, Ys0, Mt, Mw, tN0, OH, oH, K3, DO {
    /**
     * Fixed at construction; the constructor, O and toString branch on it.
     */
    public final int type;
    /**
     * Not final, and its class depends on the role; only the writer, lock, directory, content and
     * property constructors set it from an argument.
     */
    public Object target;
    public static volatile CompatHolder instance;

    public CompatHolder(int type) {
        this.type = type;
        switch (type) {
            case 1: {
                Jk0 factory;
                try {
                    // Looks up a static getInstance method by reflection; any failure, including a
                    // missing class, falls back to defaultFactory.
                    factory = (Jk0) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception e) {
                    factory = defaultFactory;
                }
                // The composite tries kP.b first and then the factory found above.
                Jk0[] factories = {kP.b, factory};
                Wh0 composite = new Wh0();
                composite.a = factories;
                Charset charset = c30.a; // forces class initialisation
                this.target = composite;
                return;
            }
            // Type 5 leaves target null.
            case 5:
                return;
            case 9: {
                char[] chars = XY0.a; // forces class initialisation
                // Starts as an empty deque that grows on demand; release adds pooled items to it.
                this.target = new ArrayDeque<>(0);
                return;
            }
            case 16:
                this.target = new Up(3);
                return;
            case 25:
                this.target = null;
                return;
            // Any code not listed above, including codes that other constructors use, gets a fresh
            // empty HashSet.
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    public CompatHolder(Q80 container) {
        this.type = 15;
        this.target = container;
    }

    public CompatHolder(Gq output) {
        this.type = 12;
        c30.a(output, "output");
        this.target = output;
        // Registers this holder on the output, so writeGroup can hand output.i back to the schema
        // while it writes nested fields.
        output.i = this;
    }

    public CompatHolder(uF builder) {
        this.type = 28;
        ArrayList values = builder.b;
        // Copies the builder's list once; later changes to builder.b are not seen, and toString
        // for type 28 reads this array.
        this.target = (String[]) values.toArray(new String[values.size()]);
    }

    public CompatHolder(Lock lock) {
        this.type = 17;
        this.target = lock;
    }

    public CompatHolder(EditText text) {
        this.type = 19;
        up0.h(text, "editText cannot be null");
        this.target = new Ox(text);
    }

    public CompatHolder(ContentInfo info) {
        this.type = 14;
        // Fails at once on a null info instead of when a getter runs later.
        Objects.requireNonNull(info);
        this.target = info;
    }

    @Override
    public Object b() {
        // Builds a Tw from the reader's cache and pen-details fields; the target must be a
        // CodeReader.
        CodeReader reader = (CodeReader) this.target;
        return new Tw((LazyCache) reader.cache, (LazyPenDetails) reader.penDetails);
    }

    @Override
    public ClipData c() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public ContentInfo q() {
        return (ContentInfo) this.target;
    }

    @Override
    public int d() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int j() {
        return ((ContentInfo) this.target).getFlags();
    }

    // the directory must lie under the cache or data directory, but not be one of them
    // and not sit inside a reserved data subdirectory
    public boolean isInAllowedDirectory(Context context) throws IOException {
        // The checks compare plain strings: the path must start with the cache or data path, must
        // not equal either one, and must not start with the data path followed by any entry in
        // appDataDirs.
        String path = up0.t((File) this.target);
        String cachePath = up0.t(context.getCacheDir());
        String dataPath = up0.t(context.getDataDir());
        if (!path.startsWith(cachePath) && !path.startsWith(dataPath)) {
            return false;
        } else if (path.equals(cachePath) || path.equals(dataPath)) {
            return false;
        } else {
            for (int index = 0; index < appDataDirs.length; index++) {
                if (path.startsWith(dataPath + appDataDirs[index])) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public int k() {
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public int m() {
        return ((ExtendedFloatingActionButton) this.target).z;
    }

    @Override
    public int s() {
        return ((ExtendedFloatingActionButton) this.target).y;
    }

    @Override
    public int t() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        // Expanded width is the measured width minus twice the collapsed padding plus y and z; for
        // example, 200 - 2*16 + 8 + 8 = 184.
        return button.getMeasuredWidth() - button.getCollapsedPadding() * 2 + button.y + button.z;
    }

    @Override
    public ViewGroup.LayoutParams u() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Object apply(Object value) {
        List list = (List) value;
        // Sorts the caller's list in place with the target comparator and returns that same list
        // object.
        Collections.sort(list, (Comparator) this.target);
        return list;
    }

    @Override
    public R21 g(R21 insets, View view) {
        CollapsingToolbarLayout layout = (CollapsingToolbarLayout) this.target;
        WeakHashMap viewMap = p01.a; // forces class initialisation
        R21 appliedInsets;
        // Insets are kept only when XZ0.b reports true for the layout; otherwise null is stored,
        // and a relayout is requested only when ds0.a finds the stored value different.
        if (XZ0.b(layout)) {
            appliedInsets = insets;
        } else {
            appliedInsets = null;
        }

        if (!ds0.a(layout.y, appliedInsets)) {
            layout.y = appliedInsets;
            layout.requestLayout();
        }

        // The result comes from insets.a.c() whether or not the layout stored them.
        return insets.a.c();
    }

    @Override
    public void f() {
        a7 store = (a7) this.target;
        // Replaces store.c with the result of store.a.b on a new Up(14).
        store.c = store.a.b(new Up(14));
    }

    @Override
    public Object D(AW0 descriptor, Object data) {
        // Descriptors of this kind and several others below yield null, so no object is created
        // for them.
        return null;
    }

    @Override
    public Object e(Rz descriptor, Object data) {
        return null;
    }

    @Override
    public Object i(ap descriptor, Object data) {
        return null;
    }

    @Override
    public Object K(oz0 descriptor, Object data) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Counts the two optional receivers, 0 to 2, and together with A() picks one of six
        // classes; for example, a mutable property with one receiver gets a d90.
        int receiverCount = (descriptor.u() != null ? 1 : 0) + (descriptor.D() != null ? 1 : 0);
        boolean mutable = descriptor.A();
        Q80 container = (Q80) this.target;
        Object property;
        if (mutable) {
            if (receiverCount == 0) {
                property = new Z80(container, descriptor);
            } else if (receiverCount == 1) {
                property = new d90(container, descriptor);
            } else {
                if (receiverCount != 2) {
                    throw new ib0("Unsupported property: " + descriptor, 0);
                }

                property = new f90(container, descriptor);
            }
        } else if (receiverCount == 0) {
            property = new y90(container, descriptor);
        } else if (receiverCount == 1) {
            property = new D90(container, descriptor);
        } else {
            if (receiverCount != 2) {
                throw new ib0("Unsupported property: " + descriptor, 0);
            }

            property = new G90(container, descriptor);
        }

        return property;
    }

    @Override
    public Object M(Fz0 descriptor, Object data) {
        // M, n and o all delegate to y, which builds a T80 over the same container.
        return this.y(descriptor, data);
    }

    @Override
    public Object n(At descriptor, Object data) {
        return this.y(descriptor, data);
    }

    @Override
    public Object o(rz0 descriptor, Object data) {
        return this.y(descriptor, data);
    }

    @Override
    public Object p(sZ0 descriptor, Object data) {
        return null;
    }

    @Override
    public Object r(Pl0 descriptor, Object data) {
        return null;
    }

    @Override
    public Object T(Au0 descriptor, Object data) {
        return null;
    }

    @Override
    public Object U(su0 descriptor, Object data) {
        return null;
    }

    @Override
    public Object x(Yb0 descriptor, Object data) {
        return null;
    }

    @Override
    public Object y(UO descriptor, Object data) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        return new T80((Q80) this.target, descriptor);
    }

    @Override
    public void v(dk0 menu) {
        // Forwards to the menu view's own v callback only when one is set.
        bk0 callback = ((ActionMenuView) this.target).v;
        if (callback != null) {
            callback.v(menu);
        }
    }

    @Override
    public boolean h(dk0 menu, MenuItem item) {
        a3 callback = ((ActionMenuView) this.target).A;
        boolean handled = false;
        if (callback != null) {
            Toolbar toolbar = ((g3) callback).a;
            boolean selected;
            if (toolbar.G.a(item)) {
                selected = true;
            } else {
                PU0 listener = toolbar.I;
                selected = listener != null ? ((RU0) ((g30) listener).a).b.onMenuItemSelected(0, item) : false;
            }

            if (selected) {
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void l(Object value) {
        J3 result = (J3) value;
        androidx.fragment.app.FragmentManager manager = (androidx.fragment.app.FragmentManager) this.target;
        // Takes the oldest pending request; with no request, or no fragment for its key, the
        // result is dropped.
        GN request = (GN) manager.C.pollFirst();
        if (request != null) {
            String who = request.a;
            Fragment fragment = manager.c.c(who);
            if (fragment != null) {
                int resultCode = result.a;
                fragment.onActivityResult(request.b, resultCode, result.b);
            }
        }
    }

    @Override
    public Hl0 O(YU0 factory) {
        // Type 7 builds an Rc over an AssetManager target that also keeps this holder; every other
        // type builds an Ik over an Up target, such as the Up(3) that type 16 creates.
        switch (this.type) {
            case 7:
                return new Rc(0, (AssetManager) this.target, this);
            default:
                return new Ik(1, (Up) this.target);
        }
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    /**
     * Resolves the path with up0.t and then checks it; an IOException from either step becomes an
     * IllegalArgumentException with that exception as its cause.
     */
    public CompatHolder(Context context, File file) {
        this.type = 2;
        try {
            this.target = new File(up0.t(file));
            if (!this.isInAllowedDirectory(context)) {
                throw new IllegalArgumentException("The given directory \"" + file + "\" doesn't exist under an allowed app internal storage directory");
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve the canonical path for the given directory: " + file.getPath(), e);
        }
    }

    public CompatHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Zv A(AssetManager manager, String path) {
        return new ZI(manager, path, 1);
    }

    /**
     * Synchronized so that concurrent releases do not corrupt the deque; the item's b and c are
     * cleared before it goes back into the pool.
     */
    public synchronized void release(YP item) {
        item.b = null;
        item.c = null;
        ((ArrayDeque) this.target).offer(item);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 14:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            case 28: {
                // entries are stored as name, value pairs
                StringBuilder builder = new StringBuilder();
                String[] pairs = (String[]) this.target;
                int count = pairs.length / 2;
                for (int index = 0; index < count; index++) {
                    int position = index * 2;
                    String value = null;
                    // count is length / 2, so a trailing name with no value is skipped; for
                    // example, ["A","1","B"] prints only "A: 1" and a newline.
                    builder.append(position >= 0 && position < pairs.length ? pairs[position] : null);
                    builder.append(": ");
                    if (++position >= 0 && position < pairs.length) {
                        value = pairs[position];
                    }
                    builder.append(value);
                    builder.append("\n");
                }
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        ((Gq) this.target).f1(fieldNumber, value);
    }

    public void writeEnum(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).n1(fieldNumber, value);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).j1(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        ((Gq) this.target).l1(fieldNumber, value);
    }

    public void writeGroup(int fieldNumber, Object value, UJ0 schema) throws IOException {
        q0 message = (q0) value;
        Gq output = (Gq) this.target;
        // Writes the field's group-start tag (wire type 3), then the message through the schema,
        // then the group-end tag (wire type 4).
        output.t1(fieldNumber, 3);
        schema.i(message, output.i);
        output.t1(fieldNumber, 4);
    }

    /**
     * writeInt32 and writeEnum both call n1, so they encode the same way.
     */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).n1(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        ((Gq) this.target).w1(fieldNumber, value);
    }

    public void writeBytes(int fieldNumber, cl value) throws IOException {
        ((Gq) this.target).h1(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, Object value, UJ0 schema) throws IOException {
        ((Gq) this.target).p1(fieldNumber, (q0) value, schema);
    }

    /**
     * The argument order here is value then field number, unlike the other writers; the double's
     * raw 64 bits go out through the same call as writeFixed64.
     */
    public void writeDouble(double value, int fieldNumber) throws IOException {
        ((Gq) this.target).l1(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeFloat(int fieldNumber, float value) throws IOException {
        ((Gq) this.target).j1(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).j1(fieldNumber, value);
    }

    public void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((Gq) this.target).l1(fieldNumber, value);
    }

    // zigzag encoding
    public void writeSInt32(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).u1(fieldNumber, value >> 31 ^ value << 1);
    }

    // zigzag encoding
    public void writeSInt64(int fieldNumber, long value) throws IOException {
        ((Gq) this.target).w1(fieldNumber, value >> 63 ^ value << 1);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        ((Gq) this.target).u1(fieldNumber, value);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        ((Gq) this.target).w1(fieldNumber, value);
    }

    /**
     * The factory used when the reflective lookup in the type 1 constructor fails.
     */
    public static final kP defaultFactory = new kP(1);
    /**
     * Each entry ends in a slash and is appended to the data path, so a directory is rejected only
     * when the path continues past that reserved name.
     */
    public static final String[] appDataDirs = new String[]{"app_webview/", "databases/", "lib/", "shared_prefs/", "code_cache/"};
}
