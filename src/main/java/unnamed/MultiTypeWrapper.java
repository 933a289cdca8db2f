/*
 * Adapts one wrapped object to many callback, visitor and writer interfaces: the constructor and
 * the int kind pick the role, and each method casts the shared target field to the type it needs,
 * so calling a method meant for another role fails with ClassCastException. The
 * declaration-visitor methods hand a renderer held in target the caller's StringBuilder and append
 * text in a fixed order. The field writers add a tag and pass each value to a coded output that
 * points back at this wrapper. The byte reader methods consume a big-endian ByteBuffer. The
 * remaining methods forward menu, window-inset, list-adapter, content-info, license and
 * service-connection events to their targets.
 */
package unnamed;

import android.content.ClipData;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jaldalin.app.cn.R;
import com.torvodor.app.core.AppError;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.timessquare.CalendarPickerView;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import kotlin.jvm.internal.PropertyReference;
import kotlin.Unit;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ContentInfoCompat;
import java.util.Objects;
import kotlin.collections.CollectionsKt;

public final class MultiTypeWrapper implements MenuPresenterCallback, ContentInfoBuilderCompat, AssetLoaderFactory,
        OnApplyWindowInsetsListener, AssetFetcherFactory, ItemListUpdateCallback, ServiceBindingCallback,
        MenuItemHoverListener, FontApplier, Releasable, ByteReader, ByteSkipper, FunctionCopyBuilder,
        DeclarationVisitor {
    /**
     * Shared instance built with kind 2 and no target, so only methods that never read target are
     * usable on it, such as loadAsset, the FunctionCopyBuilder methods and the static country
     * lookup.
     */
    public static final MultiTypeWrapper INSTANCE = new MultiTypeWrapper(2, false);

    // Selects which role this instance plays for the wrapped target.
    public final int kind;
    /**
     * The one wrapped object for this instance's role: a renderer, coded output, ByteBuffer,
     * adapter, menu presenter, emitter, handler, deque or key store, depending on the constructor.
     * It is not final because the key-store branch of the int constructor assigns it twice.
     */
    public Object target;

    /**
     * General constructor: stores the kind and target unchanged, with no type check, so a wrong
     * pairing shows up only when a method casts target.
     */
    public MultiTypeWrapper(int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Casts target to FunctionDescriptorImpl, so it works only when this instance wraps a function
     * descriptor.
     */
    @Override
    public FunctionDescriptor getTarget() {
        return (FunctionDescriptorImpl) this.target;
    }

    /**
     * Leaves target null; the boolean is ignored. Only methods that do not read target work on
     * such an instance.
     */
    public MultiTypeWrapper(int kind, final boolean b) {
        this.kind = kind;
    }

    /**
     * Builds the platform ContentInfo from the wrapped builder (a class that needs API 31 or
     * later) and copies its clip, source, flags, link URI and extras into a compat builder. The
     * setters below must run before this call, because only what the builder holds at build time
     * is copied.
     */
    @Override
    public ContentInfoCompat buildContentInfo() {
        final ContentInfo info = ((ContentInfo.Builder) target).build();
        return new ContentInfoCompat.Builder(info.getClip(), info.getSource()).setFlags(info.getFlags())
                .setLinkUri(info.getLinkUri()).setExtras(info.getExtras()).build();
    }

    /**
     * Ignores target and builds a fetcher for the given asset path with mode 0, which is why the
     * target-less shared instance can serve it.
     */
    @Override
    public ResourceFetcher loadAsset(final AssetManager assetManager, final String s) {
        return new AssetPathFetcher(assetManager, s, 0);
    }

    /**
     * Like every with-method here, this checks its argument and returns this without storing
     * anything, so a chain of copy-builder calls always yields this same wrapper.
     */
    @Override
    public FunctionCopyBuilder withOwner(final DeclarationDescriptor owner) {
        NullChecks.checkParameter(owner, "owner");
        return this;
    }

    @Override
    public FunctionCopyBuilder withKind(final int n) {
        IntEnumChecks.checkParameter(n, "kind");
        return this;
    }

    /**
     * Renders a type parameter through the wrapped renderer with its flag set to true. The data
     * argument must be the caller's StringBuilder; the text goes there and the visitor result is
     * always Unit.
     */
    @Override
    public Object visitTypeParameter(final TypeParameterDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        ((DeclarationRenderer) target).renderTypeParameter(descriptor, sb, true);
        return Unit.INSTANCE;
    }

    /**
     * Reads two unsigned bytes as a big-endian value. Java evaluates the left operand first, so
     * the first byte is the high one: bytes 0x12 then 0x34 give 0x1234, or 4660. If only one byte
     * is left, the first read consumes it before the second throws EndOfStreamException.
     */
    @Override
    public int readShort() throws EndOfStreamException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    @Override
    public FunctionCopyBuilder withSource(ReceiverParameterDescriptor receiver) {
        return this;
    }

    @Override
    public FunctionCopyBuilder withName(final DeclarationName name) {
        NullChecks.checkParameter(name, "name");
        return this;
    }

    /**
     * Kind 19 wrapper around another wrapper; createProviders expects this shape. The non-null
     * check runs before the reference is stored.
     */
    public MultiTypeWrapper(final MultiTypeWrapper multiTypeWrapper) {
        kind = 19;
        Logger.checkNotNull(multiTypeWrapper, "creds1");
        target = multiTypeWrapper;
        Logger.checkNotNull(multiTypeWrapper, "creds2");
    }

    @Override
    public FunctionCopyBuilder withDefaults() {
        return this;
    }

    /**
     * The four list-update callbacks forward unchanged to the wrapped RecyclerView adapter's
     * notify methods, so positions and counts must already be in adapter coordinates.
     */
    @Override
    public void notifyRangeInserted(final int fromIndex, final int n) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter) target).notifyItemRangeInserted(fromIndex, n);
    }

    /**
     * This setter and the two below it change the wrapped ContentInfo.Builder in place; their
     * effect is only seen once buildContentInfo is called.
     */
    @Override
    public void setClipUri(Uri uri) {
        ((ContentInfo.Builder) target).setLinkUri(uri);
    }

    /**
     * Delegates to the renderer's static property routine, passing the wrapped renderer
     * explicitly.
     */
    @Override
    public Object visitProperty(final PropertyDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        DeclarationRenderer.renderProperty((DeclarationRenderer) target, descriptor, sb);
        return Unit.INSTANCE;
    }

    @Override
    public void notifyRangeChanged(final int fromIndex, final int n, final Object o) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter) target).notifyItemRangeChanged(fromIndex, n, o);
    }

    /**
     * Setters and getters share renderAccessor; only the label passed in differs.
     */
    @Override
    public Object visitPropertySetter(final PropertySetterDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        renderAccessor(descriptor, sb, "setter");
        return Unit.INSTANCE;
    }

    @Override
    public FunctionCopyBuilder withModality(final int n) {
        IntEnumChecks.checkParameter(n, "modality");
        return this;
    }

    @Override
    public FunctionCopyBuilder withContextReceivers(final List list) {
        return this;
    }

    /**
     * Builds an asset URI loader over the wrapped AssetManager and passes this wrapper as its
     * factory argument; loadAsset here is what makes path fetchers from an asset manager and a
     * path.
     */
    @Override
    public ResourceLoader createResourceLoader(final LoaderRegistry registry) {
        return new AssetUriLoader(0, (AssetManager) target, this);
    }

    @Override
    public FunctionCopyBuilder withOptions() {
        return this;
    }

    @Override
    public FunctionCopyBuilder withFlags() {
        return this;
    }

    /**
     * Marks any pending font callback as cancelled, so that a font which arrives later cannot
     * overwrite the typeface set here. Text metrics are recalculated only when the typeface
     * reference actually changes, so setting the same typeface twice does nothing more.
     */
    @Override
    public void applyTypeface(final Typeface typeface) {
        CollapsingText helper = (CollapsingText) this.target;
        final FontCallback callback = helper.fontCallback;
        if (callback != null) {
            callback.cancelled = true;
        }
        if (helper.typeface != typeface) {
            helper.typeface = typeface;
            helper.recalculate();
        }
    }

    /**
     * Kind 3 serves an action-menu presenter. A sub menu other than the presenter's own menu
     * records its item id and is forwarded to the presenter's callback, and that answer is
     * returned. It returns false for the root menu or when there is no callback. Every other kind
     * reports the menu to the window callback with feature id 108 and always returns true.
     */
    @Override
    public boolean onSubMenuSelected(final MenuModel menu) {
        switch (kind) {
            case 3: {
                final ActionMenuPresenter o = (ActionMenuPresenter) this.target;
                final MenuModel e = o.menu;
                boolean onSubMenuSelected = false;
                if (menu != e) {
                    o.openSubMenuId = ((SubMenuModel) menu).item.id;
                    final MenuPresenterCallback e2 = o.callback;
                    if (e2 != null) {
                        onSubMenuSelected = e2.onSubMenuSelected(menu);
                    }
                }
                return onSubMenuSelected;
            }
            default:
                final Window.Callback callback = ((ActivityDelegate) this.target).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menu);
                }
                return true;
        }
    }

    /**
     * Writes the package header for the view's fully qualified name. Only in debug mode does it
     * add " in context of " and the module name.
     */
    @Override
    public Object visitPackageView(final PackageViewDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        DeclarationRenderer b = (DeclarationRenderer) this.target;
        final PackageViewDescriptorImpl view = (PackageViewDescriptorImpl) descriptor;
        b.renderPackageHeader(view.fqName, "package", sb);
        if (b.options.isDebugMode()) {
            sb.append(" in context of ");
            b.renderName(view.module, sb, false);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same shape as visitPackageView, with the label "package-fragment" and, in debug mode, " in "
     * followed by the containing declaration.
     */
    @Override
    public Object visitPackageFragment(final PackageFragmentDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        DeclarationRenderer b = (DeclarationRenderer) this.target;
        final PackageFragmentDescriptorImpl fragment = (PackageFragmentDescriptorImpl) descriptor;
        b.renderPackageHeader(fragment.fqName, "package-fragment", sb);
        if (b.options.isDebugMode()) {
            sb.append(" in ");
            b.renderName(fragment.getContainingDeclaration(), sb, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public FunctionCopyBuilder withDefaultFlags() {
        return this;
    }

    @Override
    public void setClipFlags(final int n) {
        ((ContentInfo.Builder) target).setFlags(n);
    }

    /**
     * Logs the code and completes the wrapped emitter; the code has no effect on the outcome.
     */
    public void onLicenseOk(final int i) {
        AppLog.log("License check OK: %d", i);
        ((CompletableEmitter) this.target).onComplete();
    }

    /**
     * Codes 1, 2, 3 and 5 fail the emitter with an invalid-license error. Any other code fails it
     * with an unexpected-system error. For example, code 4 yields SYS_UNEXPECTED.
     */
    public void onLicenseError(final int i) {
        AppLog.log("License check ERROR: %d", i);
        final CompletableEmitter completableEmitter = (CompletableEmitter) this.target;
        if (i == 1 || i == 2 || i == 3 || i == 5) {
            completableEmitter.onError(new AppError(AppError.Reason.SYS_INVALID_LICENSE));
        }
        else {
            completableEmitter.onError(new AppError(AppError.Reason.SYS_UNEXPECTED));
        }
    }

    /**
     * Requires a current call context, then forwards a new RequestInfo built with 1 to the wrapped
     * wrapper; the requestInfo argument itself is not passed on.
     */
    public void checkLicense(RequestInfo requestInfo) {
        CallContext context = CallContext.current();
        RequestInfo next = new RequestInfo(1);
        Logger.checkNotNull(context, "context");
        ((MultiTypeWrapper) this.target).checkLicense(next);
    }

    /**
     * Needs a wrapped wrapper, otherwise it throws IllegalStateException. It builds three base
     * providers over that target: primary (variant 0) and secondary (variant 2) are memoized, and
     * the uncached one (variant 1) is not. It then builds four memoized factories with variants 4,
     * 5, 0 and 2. All four share those same base instances, so the primary and secondary values
     * are computed at most once across the whole graph.
     */
    public ProviderGraph createProviders() {
        final MultiTypeWrapper target = (MultiTypeWrapper) this.target;
        if (target == null) {
            throw new IllegalStateException(MultiTypeWrapper.class.getCanonicalName() + " must be set");
        }
        final ProviderGraph graph = new ProviderGraph();
        // The primary provider must be assigned before the factories, which read it back from the
        // graph.
        graph.primaryProvider = Memoizer.of(new ModuleProvider(target, 0));
        ValueProvider secondary = Memoizer.of(new ModuleProvider(target, 2));
        graph.secondaryProvider = secondary;
        ModuleProvider uncached = new ModuleProvider(target, 1);
        graph.uncachedProvider = uncached;
        ValueProvider primary = (ValueProvider) graph.primaryProvider;
        graph.kind4Factory = Memoizer.of(new SharedFactory(primary, secondary, uncached, 4));
        graph.kind5Factory = Memoizer.of(new SharedFactory((ValueProvider) graph.primaryProvider,
                (ValueProvider) graph.secondaryProvider, (ModuleProvider) graph.uncachedProvider, 5));
        graph.kind0Factory = Memoizer.of(new SharedFactory((ValueProvider) graph.primaryProvider,
                (ValueProvider) graph.secondaryProvider, (ModuleProvider) graph.uncachedProvider, 0));
        graph.kind2Factory = Memoizer.of(new SharedFactory((ValueProvider) graph.primaryProvider,
                (ValueProvider) graph.secondaryProvider, (ModuleProvider) graph.uncachedProvider, 2));
        return graph;
    }

    /**
     * For kind 3, a sub menu first closes its whole root menu chain before the change is reported
     * to the presenter's callback, if one exists. Other kinds let the activity delegate decide
     * whether to close its action menu.
     */
    @Override
    public void onMenuModeChange(final MenuModel menu, final boolean b) {
        switch (kind) {
            case 3: {
                if (menu instanceof SubMenuModel) {
                    ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
                }
                final MenuPresenterCallback e = ((ActionMenuPresenter) target).callback;
                if (e != null) {
                    e.onMenuModeChange(menu, b);
                    break;
                }
                break;
            }
            default:
                ((ActivityDelegate) target).checkCloseActionMenu(menu);
        }
    }

    /**
     * Code 561 gives an invalid-license error and returns early. Code 291 is logged as a network
     * problem and gives a communication error. Anything else gives NS_UNEXPECTED. Each path ends
     * the emitter with exactly one onError.
     */
    public void onLicenseFailed(final int i) {
        AppLog.log("License check FAILED: %d", i);
        final CompletableEmitter completableEmitter = (CompletableEmitter) this.target;
        if (i == 561) {
            completableEmitter.onError(new AppError(AppError.Reason.SYS_INVALID_LICENSE));
            return;
        }
        if (i == 291) {
            AppLog.warn("License check failed because of network issues");
            completableEmitter.onError(new AppError(AppError.Reason.SYS_COMMUNICATION));
        }
        else {
            completableEmitter.onError(new AppError(AppError.Reason.NS_UNEXPECTED));
        }
    }

    /**
     * Clamps the skip to what remains, then moves the position. With 10 bytes remaining and n =
     * 25, it advances 10 and returns 10. It never throws at the end of the buffer. The cast to int
     * is safe because the minimum never exceeds remaining().
     */
    @Override
    public long skipBytes(final long n) {
        final ByteBuffer byteBuffer = (ByteBuffer) this.target;
        final int n2 = (int)Math.min(byteBuffer.remaining(), n);
        ((Buffer)byteBuffer).position(byteBuffer.position() + n2);
        return n2;
    }

    @Override
    public FunctionCopyBuilder withVisibility(final DescriptorVisibility visibility) {
        NullChecks.checkParameter(visibility, "visibility");
        return this;
    }

    /**
     * Appends a function's signature in a fixed order: modifiers, the keyword "fun", type
     * parameters, receiver, name, value parameters, return type and where-clause. Options on the
     * wrapped renderer decide which parts appear.
     */
    public void renderFunction(final FunctionDescriptor descriptor, final StringBuilder sb) {
        NullChecks.checkParameter(descriptor, "descriptor");
        DeclarationRenderer b = (DeclarationRenderer) this.target;
        boolean startFromName = b.isStartFromName();
        final RendererOptions options = b.options;
        // In start-from-name mode everything up to the name is skipped. With the
        // declaration-keyword option the modifiers are skipped but "fun", the type parameters and
        // the receiver still appear.
        if (!startFromName) {
            final OptionProperty startFromKeyword = options.startFromDeclarationKeyword;
            final PropertyReference[] properties = RendererOptions.PROPERTIES;
            if (!(Boolean) startFromKeyword.getValue(options, properties[5])) {
                b.renderAnnotations(sb, descriptor, null);
                final List contextReceivers = descriptor.getContextReceiverParameters();
                NullChecks.checkExpression(contextReceivers, "function.contextReceiverParameters");
                b.renderContextReceivers(sb, contextReceivers);
                final DescriptorVisibility visibility = descriptor.getVisibility();
                NullChecks.checkExpression(visibility, "function.visibility");
                b.renderVisibility(visibility, sb);
                b.renderModalityForCallable(descriptor, sb);
                if ((Boolean) options.includeAdditionalModifiers.getValue(options, properties[42])) {
                    b.renderMemberModifiers(descriptor, sb);
                }
                b.renderOverride(descriptor, sb);
                // The same option read twice chooses between the full modifier set and suspend
                // alone. Either way, suspend is always rendered when the function is suspend.
                if ((Boolean) options.includeAdditionalModifiers.getValue(options, properties[42])) {
                    // Operator/infix are shown unless an overridden function already declares them.
                    boolean isOperator = false;
                    if (descriptor.isOperator()) {
                        final Collection overridden = descriptor.getOverriddenDescriptors();
                        NullChecks.checkExpression(overridden, "functionDescriptor.overriddenDescriptors");
                        isOperator = true;
                        if (!overridden.isEmpty()) {
                            final Iterator iterator = overridden.iterator();
                            while (iterator.hasNext()) {
                                if (((FunctionDescriptor) iterator.next()).isOperator()) {
                                    isOperator = (Boolean) options.alwaysRenderModifiers.getValue(options,
                                            RendererOptions.PROPERTIES[38]);
                                    break;
                                }
                            }
                        }
                    }
                    boolean isInfix = false;
                    if (descriptor.isInfix()) {
                        final Collection overridden = descriptor.getOverriddenDescriptors();
                        NullChecks.checkExpression(overridden, "functionDescriptor.overriddenDescriptors");
                        isInfix = true;
                        if (!overridden.isEmpty()) {
                            final Iterator iterator = overridden.iterator();
                            while (iterator.hasNext()) {
                                if (((FunctionDescriptor) iterator.next()).isInfix()) {
                                    isInfix = (Boolean) options.alwaysRenderModifiers.getValue(options,
                                            RendererOptions.PROPERTIES[38]);
                                    break;
                                }
                            }
                        }
                    }
                    // Modifier order is fixed as tailrec, suspend, inline, infix, operator;
                    // renderModifier writes each one only when its flag is true.
                    b.renderModifier(sb, descriptor.isTailrec(), "tailrec");
                    b.renderModifier(sb, descriptor.isSuspend(), "suspend");
                    b.renderModifier(sb, descriptor.isInline(), "inline");
                    b.renderModifier(sb, isInfix, "infix");
                    b.renderModifier(sb, isOperator, "operator");
                }
                else {
                    b.renderModifier(sb, descriptor.isSuspend(), "suspend");
                }
                b.renderMemberKind(descriptor, sb);
                // The two clash-hiding markers are written as inline comments, and only in verbose
                // mode.
                if (b.isVerbose()) {
                    if (descriptor.isHiddenToOvercomeSignatureClash()) {
                        sb.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (descriptor.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        sb.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            sb.append(b.renderKeyword("fun"));
            sb.append(" ");
            final List typeParameters = descriptor.getTypeParameters();
            NullChecks.checkExpression(typeParameters, "function.typeParameters");
            b.renderTypeParameters(sb, typeParameters, true);
            b.renderReceiver(descriptor, sb);
        }
        // Name and value parameters are always rendered, including in start-from-name mode.
        b.renderName(descriptor, sb, true);
        final List valueParameters = descriptor.getValueParameters();
        NullChecks.checkExpression(valueParameters, "function.valueParameters");
        b.renderValueParameters((Collection) valueParameters, descriptor.hasSynthesizedParameterNames(), sb);
        b.renderReceiverAfterName(descriptor, sb);
        final TypeModel returnType = descriptor.getReturnType();
        final OptionProperty withoutReturnType = options.withoutReturnType;
        final PropertyReference[] properties = RendererOptions.PROPERTIES;
        // A null return type prints "[NULL]" unless the unit-return-type option is off, in which
        // case it is omitted. When that option is off, a Unit return is also omitted: a function
        // returning Unit ends at ")" rather than ": Unit".
        if (!(Boolean) withoutReturnType.getValue(options, properties[10])) {
            final PropertyReference unitReturnType = properties[9];
            if (!(Boolean) options.unitReturnType.getValue(options, unitReturnType) && returnType != null) {
                final DeclarationName builtInsName = BuiltIns.BUILT_INS_NAME;
                if (!BuiltIns.isConstructedFrom(returnType, BuiltInNames.UNIT)) {
                    sb.append(": ");
                    sb.append(returnType == null ? "[NULL]" : b.renderType(returnType));
                }
            }
            else {
                sb.append(": ");
                sb.append(returnType == null ? "[NULL]" : b.renderType(returnType));
            }
        }
        final List typeParameters2 = descriptor.getTypeParameters();
        NullChecks.checkExpression(typeParameters2, "function.typeParameters");
        // The type parameters are read again here, so the where-clause uses the same list as the
        // header.
        b.renderWhereSuffix(sb, typeParameters2);
    }

    /**
     * Order: annotations, visibility, member modifiers, "typealias", name, declared and captured
     * type parameters, then " = " and the underlying type. Unlike functions, there is no
     * start-from-name short cut.
     */
    @Override
    public Object visitTypeAlias(final TypeAliasDescriptor typeAlias, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(typeAlias, "descriptor");
        final DeclarationRenderer b = (DeclarationRenderer) this.target;
        b.renderAnnotations(sb, typeAlias, null);
        final DescriptorVisibility i = typeAlias.visibility;
        NullChecks.checkExpression(i, "typeAlias.visibility");
        b.renderVisibility(i, sb);
        b.renderMemberModifiers(typeAlias, sb);
        sb.append(b.renderKeyword("typealias"));
        sb.append(" ");
        b.renderName(typeAlias, sb, true);
        b.renderTypeParameters(sb, typeAlias.getDeclaredTypeParameters(), false);
        b.renderCapturedTypeParameters(typeAlias, sb);
        sb.append(" = ").append(b.renderType(typeAlias.getUnderlyingType()));
        return Unit.INSTANCE;
    }

    /**
     * The accessor policy is read as an ordinal. At 0, it writes the member modifiers, then
     * "getter for " or "setter for ", then the whole property. At 1, it renders the accessor as an
     * ordinary function. Any other ordinal appends nothing.
     */
    public void renderAccessor(final PropertyAccessorDescriptor accessor, final StringBuilder sb, final String str) {
        final DeclarationRenderer b = (DeclarationRenderer) this.target;
        final RendererOptions a = b.options;
        final int n = ((AccessorRenderingPolicy) a.propertyAccessorRenderingPolicy.getValue(a,
                RendererOptions.PROPERTIES[31])).ordinal();
        if (n != 0) {
            if (n == 1) {
                this.renderFunction(accessor, sb);
            }
        }
        else {
            b.renderMemberModifiers(accessor, sb);
            sb.append(str.concat(" for "));
            // The cast assumes the accessor implementation type; the property comes from the
            // accessor, not from the caller.
            final PropertyDescriptor property = ((PropertyAccessorDescriptorImpl) accessor).getCorrespondingProperty();
            NullChecks.checkExpression(property, "descriptor.correspondingProperty");
            DeclarationRenderer.renderProperty(b, property, sb);
        }
    }

    @Override
    public FunctionCopyBuilder withPreservedSource() {
        return this;
    }

    public void selectDate(final Date date) {
        // The picker's own selection (mode checks, selected cells, scroll to the selected month)
        // runs through its public selectDate.
        ((CalendarPickerView) this.target).selectDate(date);
    }

    /**
     * Kind 14 replaces the sheet dialog's edge-to-edge callback: the old one is removed first, so
     * at most one is registered per dialog, and the new one holds the latest insets. The insets
     * are returned unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets) {
        switch (kind) {
            case 14: {
                SheetDialog dialog = (SheetDialog) this.target;
                final BottomSheetBehavior.BottomSheetCallback l = dialog.edgeToEdgeCallback;
                if (l != null) {
                    dialog.behavior.removeBottomSheetCallback(l);
                }
                // The new callback is stored on the dialog before it is added, so the next insets
                // pass can find it and remove it.
                final EdgeToEdgeCallback callback = (EdgeToEdgeCallback) (dialog.edgeToEdgeCallback =
                        new EdgeToEdgeCallback(insets, dialog.bottomSheet));
                dialog.behavior.addBottomSheetCallback(callback);
                return insets;
            }
            case 8: {
                // The bar keeps its insets in its own private state (stored only when it fits
                // system windows, with a redraw and layout on change); they reach it through its
                // package-private insets handler, as its own listener does. Dispatching to the
                // bar would call this listener again.
                return callInsetsHandler(AppBarLayout.class, "onWindowInsetChanged", insets);
            }
            default: {
                // The layout stores the insets and its status-bar flag in private state and hands
                // them to the children's behaviours; they reach it through its package-private
                // insets handler, as its own listener does.
                return callInsetsHandler(CoordinatorLayout.class, "setWindowInsets", insets);
            }
        }
    }
    
    /** Calls the target view's package-private insets handler, the one its own listener calls. */
    private WindowInsetsCompat callInsetsHandler(final Class<?> viewClass, final String handlerName, final WindowInsetsCompat insets) {
        try {
            // The method is looked up on the given class, not on the target's runtime class, so
            // subclasses that override nothing still resolve to it.
            final Method handler = viewClass.getDeclaredMethod(handlerName, WindowInsetsCompat.class);
            handler.setAccessible(true);
            // Any lookup, access or invocation failure is rethrown as an unchecked
            // RuntimeException, including an exception thrown inside the handler, which arrives
            // wrapped as InvocationTargetException.
            return (WindowInsetsCompat) handler.invoke(this.target, insets);
        }
        catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes the field tag with wire type 0, then a single raw byte: 1 for true and 0 for false.
     */
    public void writeBool(final int n, final boolean b) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 0);
        final CodedOutput bq2 = bq;
        byte b3;
        if (b) {
            final byte b2 = 1;
            b3 = b2;
        }
        else {
            b3 = 0;
        }
        bq2.writeRawByte(b3);
    }
    
    /**
     * Returns the raw target without casting, so it works for every kind.
     */
    @Override
    public Object getValue() {
        return target;
    }

    /**
     * If the host has an active item, its dismiss callback is told the reason is AUTO. The item is
     * then removed and the host's active item and callback are cleared. Dismissing must come
     * first, since clearing the fields would lose the callback.
     */
    @Override
    public void release() {
        final Attachment target = (Attachment) this.target;
        final AttachmentHost h = target.parent;
        if (h.activeItem != null) {
            final DismissCallback k = h.activeCallback;
            if (k != null) {
                ((DismissCallbackImpl)k).dismiss(DismissReason.AUTO);
            }
        }
        final AttachmentHost h2 = target.parent;
        h2.remove(target.item);
        h2.activeItem = null;
        h2.activeCallback = null;
    }

    /**
     * Tag with wire type 2, then the byte value through the writer that prefixes its length.
     */
    public void writeMessage(final int n, final ByteArrayValue value) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 2);
        bq.writeBytesNoTag(value);
    }

    /**
     * Appends a class header: annotations, context receivers, visibility, modality, modifiers,
     * keyword, name, type parameters, primary constructor, supertypes and where-clause. An enum
     * entry (kind 4) gets no visibility and stops right after its name.
     */
    @Override
    public Object visitClass(final ClassDescriptor klass, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(klass, "descriptor");
        final DeclarationRenderer b = (DeclarationRenderer) this.target;
        final boolean isEnumEntry = klass.getKind() == 4;
        if (!b.isStartFromName()) {
            b.renderAnnotations(sb, klass, null);
            final List contextReceivers = klass.getContextReceivers();
            NullChecks.checkExpression(contextReceivers, "klass.contextReceivers");
            b.renderContextReceivers(sb, contextReceivers);
            if (!isEnumEntry) {
                final DescriptorVisibility visibility = klass.getVisibility();
                NullChecks.checkExpression(visibility, "klass.visibility");
                b.renderVisibility(visibility, sb);
            }
            // Modality is left out in two cases: kind 2 with modality 4, and a singleton kind with
            // modality 1. Otherwise it is written against the implicit modality of the class.
            if ((klass.getKind() != 2 || klass.getModality() != 4)
                    && (!ClassKinds.isSingleton(klass.getKind()) || klass.getModality() != 1)) {
                final int modality = klass.getModality();
                IntEnumChecks.checkExpression(modality, "klass.modality");
                b.renderModality(sb, modality, DeclarationRenderer.implicitModality(klass));
            }
            b.renderMemberModifiers(klass, sb);
            // Each class modifier needs both the renderer's modifier set to contain it and the
            // class to have the property. A data class is shown as "data" only when DATA is
            // enabled.
            b.renderModifier(sb, b.getModifiers().contains(ModifierKind.INNER) && klass.isInner(), "inner");
            b.renderModifier(sb, b.getModifiers().contains(ModifierKind.DATA) && klass.isData(), "data");
            b.renderModifier(sb, b.getModifiers().contains(ModifierKind.INLINE) && klass.isInline(), "inline");
            b.renderModifier(sb, b.getModifiers().contains(ModifierKind.VALUE) && klass.isValue(), "value");
            b.renderModifier(sb, b.getModifiers().contains(ModifierKind.FUN) && klass.isFun(), "fun");
            String str;
            // A type alias or a companion object takes its fixed keyword before the kind switch.
            // Otherwise the kind ordinal picks from six keywords, and any other ordinal throws
            // UnexpectedKindException.
            if ((Object) klass instanceof TypeAliasDescriptor) {
                str = "typealias";
            }
            else if (klass.isCompanionObject()) {
                str = "companion object";
            }
            else {
                switch (ClassKinds.ordinal(klass.getKind())) {
                    default: {
                        throw new UnexpectedKindException(8);
                    }
                    case 5: {
                        str = "object";
                        break;
                    }
                    case 4: {
                        str = "annotation class";
                        break;
                    }
                    case 3: {
                        str = "enum entry";
                        break;
                    }
                    case 2: {
                        str = "enum class";
                        break;
                    }
                    case 1: {
                        str = "interface";
                        break;
                    }
                    case 0: {
                        str = "class";
                        break;
                    }
                }
            }
            sb.append(b.renderKeyword(str));
        }
        // For a companion object, the renderer may add "of <containing name>". The object's own
        // name is written only in verbose mode or when it differs from the default companion name,
        // so a default-named companion usually prints just "companion object".
        final boolean isCompanion = DescriptorChecks.isCompanionObject(klass);
        final RendererOptions options = b.options;
        if (isCompanion) {
            if ((Boolean) options.renderCompanionObjectName.getValue(options, RendererOptions.PROPERTIES[30])) {
                // In start-from-name mode the keyword was never written, so it is added here
                // before "of".
                if (b.isStartFromName()) {
                    sb.append("companion object");
                }
                DeclarationRenderer.renderSpaceIfNeeded(sb);
                final DeclarationDescriptor containing = klass.getContainingDeclaration();
                if (containing != null) {
                    sb.append("of ");
                    final DeclarationName name = containing.getName();
                    NullChecks.checkExpression(name, "containingDeclaration.name");
                    sb.append(b.renderPlainName(name, false));
                }
            }
            if (b.isVerbose() || !NullChecks.areEqual(klass.getName(), SpecialNames.DEFAULT_COMPANION_NAME)) {
                if (!b.isStartFromName()) {
                    DeclarationRenderer.renderSpaceIfNeeded(sb);
                }
                final DeclarationName name2 = klass.getName();
                NullChecks.checkExpression(name2, "descriptor.name");
                sb.append(b.renderPlainName(name2, true));
            }
        }
        else {
            // A space goes before the name only when the prefix was rendered; in start-from-name
            // mode the name starts the output.
            if (!b.isStartFromName()) {
                DeclarationRenderer.renderSpaceIfNeeded(sb);
            }
            b.renderName(klass, sb, true);
        }
        if (isEnumEntry) {
            return Unit.INSTANCE;
        }
        final List typeParameters = klass.getDeclaredTypeParameters();
        NullChecks.checkExpression(typeParameters, "klass.declaredTypeParameters");
        b.renderTypeParameters(sb, typeParameters, false);
        b.renderCapturedTypeParameters(klass, sb);
        // Singletons never show a primary constructor. Other classes show it only when the option
        // is on and a primary constructor exists, written as annotations, visibility,
        // "constructor" and its parameters.
        if (!ClassKinds.isSingleton(klass.getKind())
                && (Boolean) options.classWithPrimaryConstructor.getValue(options, RendererOptions.PROPERTIES[7])) {
            final ClassConstructorDescriptor primary = klass.getPrimaryConstructor();
            if (primary != null) {
                sb.append(" ");
                b.renderAnnotations(sb, primary, null);
                final FunctionDescriptorBase primaryBase = (FunctionDescriptorBase) primary;
                final DescriptorVisibility visibility2 = primaryBase.getVisibility();
                NullChecks.checkExpression(visibility2, "primaryConstructor.visibility");
                b.renderVisibility(visibility2, sb);
                sb.append(b.renderKeyword("constructor"));
                final List valueParameters = primaryBase.getValueParameters();
                NullChecks.checkExpression(valueParameters, "primaryConstructor.valueParameters");
                b.renderValueParameters((Collection) valueParameters, primary.hasSynthesizedParameterNames(), sb);
            }
        }
        // Supertypes are omitted for Nothing, when there are none, or when the only one is Any or
        // Any?. Otherwise they follow ": ", joined with ", " and with no limit (-1).
        if (!(Boolean) options.withoutSuperTypes.getValue(options, RendererOptions.PROPERTIES[21])
                && !BuiltIns.isNothing(klass.getDefaultType())) {
            final Collection supertypes = klass.getTypeConstructor().getSupertypes();
            NullChecks.checkExpression(supertypes, "klass.typeConstructor.supertypes");
            if (!supertypes.isEmpty() && (supertypes.size() != 1
                    || !BuiltIns.isAnyOrNullableAny((TypeModel) supertypes.iterator().next()))) {
                DeclarationRenderer.renderSpaceIfNeeded(sb);
                sb.append(": ");
                CollectionsKt.joinTo((Iterable) supertypes, sb, ", ", "", "", -1, "...", new TypeRenderFunction(b, 2));
            }
        }
        b.renderWhereSuffix(sb, typeParameters);
        return Unit.INSTANCE;
    }

    /**
     * The value comes first, unlike the other writers. Its raw 64-bit pattern is written as a
     * fixed-width field, so NaN payloads are kept: 1.0 becomes 0x3FF0000000000000.
     */
    public void writeDouble(final double value, final int n) {
        ((CodedOutput) this.target).writeFixed64(n, Double.doubleToRawLongBits(value));
    }

    /**
     * Tag with wire type 0, then the value through the signed int32 writer; writeInt32Field uses
     * the unsigned writer instead.
     */
    public void writeInt32(final int n, final int n2) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 0);
        final CodedOutput bq2 = bq;
        final int value = n2;
        bq2.writeInt32NoTag(value);
    }

    @Override
    public void notifyRangeRemoved(final int fromIndex, final int n) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter) target).notifyItemRangeRemoved(fromIndex, n);
    }

    /**
     * Here and in writeFixed64, writeFixedInt and writeFixedLong, the call goes straight to the
     * coded output, which writes the tag itself.
     */
    public void writeFixed32(final int n, final int n2) {
        ((CodedOutput) this.target).writeFixed32(n, n2);
    }

    @Override
    public void notifyMoved(final int n, final int n2) {
        ((androidx.recyclerview.widget.RecyclerView.Adapter) target).notifyItemMoved(n, n2);
    }

    public void writeFixed64(final int n, final long n2) {
        ((CodedOutput) this.target).writeFixed64(n, n2);
    }

    @Override
    public FunctionCopyBuilder withAnnotations(final Annotations additionalAnnotations) {
        NullChecks.checkParameter(additionalAnnotations, "additionalAnnotations");
        return this;
    }

    /**
     * Writes the raw bits as a fixed 32-bit field: 1.0f becomes 0x3F800000.
     */
    public void writeFloat(final int n, final float value) {
        ((CodedOutput) this.target).writeFixed32(n, Float.floatToRawIntBits(value));
    }

    /**
     * Appends annotations, an optional visibility, the member kind, an optional "constructor"
     * keyword and optionally the class name with type parameters. The value parameters follow,
     * then for secondary constructors an optional ": this(...)" delegation.
     */
    @Override
    public Object visitConstructor(final ConstructorDescriptor constructor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(constructor, "constructorDescriptor");
        final DeclarationRenderer b = (DeclarationRenderer) this.target;
        b.renderAnnotations(sb, constructor, null);
        final RendererOptions a = b.options;
        final PropertyReference[] properties = RendererOptions.PROPERTIES;
        final PropertyReference defaultVisibility = properties[13];
        boolean visibilityRendered;
        // Visibility is written when the default-visibility option is on or the constructed
        // class's modality is not 2. The result records whether anything was actually written.
        if ((Boolean) a.renderDefaultVisibility.getValue(a, defaultVisibility)
                || constructor.getConstructedClass().getModality() != 2) {
            final DescriptorVisibility visibility = ((FunctionDescriptorBase) constructor).getVisibility();
            NullChecks.checkExpression(visibility, "constructor.visibility");
            visibilityRendered = b.renderVisibility(visibility, sb);
        }
        else {
            visibilityRendered = false;
        }
        b.renderMemberKind(constructor, sb);
        final PropertyReference constructorKeyword = properties[39];
        boolean keywordRendered;
        // The keyword is dropped only when all three hold: the keyword option is off, the
        // constructor is primary, and no visibility was written. Any written visibility forces the
        // keyword.
        if (!(Boolean) a.renderConstructorKeyword.getValue(a, constructorKeyword) && constructor.isPrimary()
                && !visibilityRendered) {
            keywordRendered = false;
        }
        else {
            keywordRendered = true;
        }
        if (keywordRendered) {
            sb.append(b.renderKeyword("constructor"));
        }
        final ClassifierWithTypeParameters classifier = constructor.getContainingClassifier();
        NullChecks.checkExpression(classifier, "constructor.containingDeclaration");
        // When secondary constructors are shown as primary, the class name replaces the keyword
        // position. A space separates them only if the keyword was written.
        if ((Boolean) a.secondaryConstructorsAsPrimary.getValue(a, properties[24])) {
            if (keywordRendered) {
                sb.append(" ");
            }
            b.renderName(classifier, sb, true);
            b.renderTypeParameters(sb, ((FunctionDescriptorBase) constructor).getTypeParameters(), false);
        }
        final FunctionDescriptorBase base = (FunctionDescriptorBase) constructor;
        final List valueParameters = base.getValueParameters();
        NullChecks.checkExpression(valueParameters, "constructor.valueParameters");
        b.renderValueParameters((Collection) valueParameters, constructor.hasSynthesizedParameterNames(), sb);
        final PropertyReference delegation = properties[15];
        if ((Boolean) a.renderConstructorDelegation.getValue(a, delegation) && !constructor.isPrimary()
                && classifier instanceof ClassDescriptor) {
            final ConstructorDeclaration primary = ((ClassDescriptor) classifier).getPrimaryConstructor();
            if (primary != null) {
                final List primaryParameters = ((FunctionDescriptorBase) primary).getValueParameters();
                NullChecks.checkExpression(primaryParameters, "primaryConstructor.valueParameters");
                final ArrayList withoutDefaults = new ArrayList<>();
                for (final Object next : (Iterable) primaryParameters) {
                    final ValueParameterDescriptor parameter = (ValueParameterDescriptor) next;
                    // Only primary parameters with no default value and no vararg element type
                    // count for the delegation call. If none qualify, nothing is appended.
                    if (!parameter.declaresDefaultValue() && parameter.varargElementType == null) {
                        withoutDefaults.add(next);
                    }
                }
                if (!withoutDefaults.isEmpty()) {
                    sb.append(" : ");
                    sb.append(b.renderKeyword("this"));
                    // Each qualifying parameter is turned into an empty string, so two of them
                    // give "this(, )".
                    sb.append(CollectionsKt.joinToString(withoutDefaults, ", ", "(", ")", -1, "...", parameter -> ""));
                }
            }
        }
        if ((Boolean) a.secondaryConstructorsAsPrimary.getValue(a, RendererOptions.PROPERTIES[24])) {
            b.renderWhereSuffix(sb, base.getTypeParameters());
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes the tag with wire type 3, the message body through this wrapper, then the same field
     * number with wire type 4. The body has no length prefix, so the closing tag is what ends it.
     */
    public void writeGroup(final int n, final Object o, final MessageSchema schema) {
        final ProtoMessage message = (ProtoMessage) o;
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 3);
        schema.writeTo(message, bq.wrapper);
        bq.writeTag(n, 4);
    }

    @Override
    public Object visitPropertyGetter(final PropertyGetterDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        this.renderAccessor(descriptor, sb, "getter");
        return Unit.INSTANCE;
    }

    public void writeEnum(final int n, final int n2) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 0);
        bq.writeInt32NoTag(n2);
    }

    /**
     * Passes true for both of the renderer's flags on every value parameter.
     */
    @Override
    public Object visitValueParameter(final ValueParameterDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        final DeclarationRenderer target = (DeclarationRenderer) this.target;
        final boolean b = true;
        target.renderValueParameter(descriptor, b, sb, b);
        return Unit.INSTANCE;
    }

    public void writeUInt64(final int n, final long n2) {
        ((CodedOutput) this.target).writeUInt64(n, n2);
    }

    /**
     * Returns the next byte widened to 0–255 (0xFF reads as 255, not -1). It throws
     * EndOfStreamException when no byte remains, instead of the buffer's own underflow exception.
     */
    @Override
    public short readUnsignedByte() throws EndOfStreamException {
        final ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfStreamException();
        }
        return (short)(byteBuffer.get() & 0xFF);
    }

    /**
     * Writes the tag with wire type 2, the body length, then the body. The length has to be known
     * before the body is written.
     */
    public void writeNestedMessage(final int n, final Object o, final MessageSchema schema) {
        final ProtoMessage message = (ProtoMessage) o;
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 2);
        final GeneratedMessageLite generated = (GeneratedMessageLite) message;
        int serializedSize = generated.memoizedSerializedSize;
        // A memoized size of -1 means it has not been computed. It is computed once through the
        // schema and cached on the message, so writing it again skips the size pass.
        if (serializedSize == -1) {
            serializedSize = schema.getSerializedSize(message);
            generated.memoizedSerializedSize = serializedSize;
        }
        bq.writeUInt32NoTag(serializedSize);
        // The schema writes through the coded output's wrapper, so nested fields come back through
        // this class's writer methods.
        schema.writeTo(message, bq.wrapper);
    }

    @Override
    public Object visitModule(final ModuleDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        ((DeclarationRenderer) this.target).renderName(descriptor, sb, true);
        return Unit.INSTANCE;
    }

    public void writeFixedInt(final int n, final int n2) {
        ((CodedOutput) this.target).writeFixed32(n, n2);
    }

    @Override
    public FunctionCopyBuilder withSelf() {
        return this;
    }

    public void writeFixedLong(final int n, final long n2) {
        ((CodedOutput) this.target).writeFixed64(n, n2);
    }

    @Override
    public void setExtras(final Bundle bundle) {
        ((ContentInfo.Builder) target).setExtras(bundle);
    }

    /**
     * Status code 0 means success and requests the remote service with the client's scopes. Any
     * other code goes to the connection-failed listener if one is registered, and is otherwise
     * dropped.
     */
    @Override
    public void onResult(final ConnectionStatus status) {
        final boolean success = status.code == 0;
        final ServiceClient o = (ServiceClient) this.target;
        if (success) {
            o.getRemoteService(null, o.scopes);
            return;
        }
        final ConnectionListenerHolder holder = o.connectionFailedListener;
        if (holder != null) {
            ((ConnectionFailedListener) holder.listener).onConnectionFailed(status);
        }
    }

    /**
     * ZigZag-maps the signed value before writing it as an unsigned varint, so small magnitudes
     * stay short: 0→0, -1→1, 1→2, -2→3.
     */
    public void writeSInt32(final int n, final int n2) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 0);
        // The arithmetic shift spreads the sign bit over all 32 bits, and the XOR flips the
        // shifted value for negatives.
        bq.writeUInt32NoTag(n2 >> 31 ^ n2 << 1);
    }

    @Override
    public FunctionCopyBuilder withType(final TypeModel type) {
        NullChecks.checkParameter(type, "type");
        return this;
    }

    /**
     * 64-bit ZigZag, as in writeSInt32: -1 becomes 1 and 2 becomes 4. The coded output writes the
     * tag.
     */
    public void writeSInt64(final int n, final long n2) {
        ((CodedOutput) this.target).writeUInt64(n, n2 >> 63 ^ n2 << 1);
    }

    /**
     * Removes only the callbacks posted with this menu as the token, which is what scheduleItem
     * uses. The item argument is not used.
     */
    @Override
    public void removeCallbacks(final MenuModel menu, final MenuItemModel item) {
        ((CascadingMenuPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    public void writeInt32Field(final int n, final int i) {
        final CodedOutput bq = (CodedOutput) this.target;
        bq.writeTag(n, 0);
        bq.writeUInt32NoTag(i);
    }

    /**
     * Cancels every pending hover action, then finds the menu among the showing popups. If the
     * menu is showing, it posts a delayed hover action for the entry shown after it.
     */
    @Override
    public void scheduleItem(final MenuModel menu, final MenuItemModel item) {
        final CascadingMenuPopup target = (CascadingMenuPopup) this.target;
        final Handler handler = target.handler;
        final CascadeEntry none = null;
        // The null token removes all callbacks and messages, not just those for this menu, so only
        // the latest hover stays scheduled.
        handler.removeCallbacksAndMessages(null);
        final ArrayList showingMenus = target.showingPopups;
        final int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((CascadeEntry) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu that is not currently showing schedules nothing.
        if (index == -1) {
            return;
        }
        index++;
        // The next entry is the one after the menu, or null if the menu is last: with popups [A,
        // B, C], hovering in B targets C and hovering in C targets null.
        final CascadeEntry next = index < showingMenus.size() ? (CascadeEntry) showingMenus.get(index) : none;
        final MenuHoverAction action = new MenuHoverAction(this, next, item, menu, 1);
        // The action runs 200 ms from now, on the uptime clock, with the menu as its token, so
        // removeCallbacks for that menu can cancel it.
        final long uptime = SystemClock.uptimeMillis() + 200L;
        target.handler.postAtTime(action, menu, uptime);
    }

    public void writeUInt64Field(final int n, final long n2) {
        ((CodedOutput) this.target).writeUInt64(n, n2);
    }

    @Override
    public Object visitReceiverParameter(final ReceiverParameterDescriptor descriptor, final Object o) {
        final StringBuilder sb = (StringBuilder) o;
        NullChecks.checkParameter(descriptor, "descriptor");
        // Appends the descriptor's name through StringBuilder.append(Object), that is, its
        // toString form, without going through the renderer.
        sb.append(descriptor.getName());
        return Unit.INSTANCE;
    }

    @Override
    public Object visitFunction(final FunctionDescriptor descriptor, final Object o) {
        this.renderFunction(descriptor, (StringBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Kind 4 keeps only the button; the layout argument is not stored.
     */
    public MultiTypeWrapper(final ConstraintLayout constraintLayout, final Button target) {
        kind = 4;
        this.target = target;
    }

    @Override
    public FunctionCopyBuilder withNoOp() {
        return this;
    }

    /**
     * Kind 1 binds this wrapper and the coded output to each other, so the output's wrapper field
     * points here and nested writes can reach it.
     */
    public MultiTypeWrapper(final CodedOutput output) {
        kind = 1;
        Objects.requireNonNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    /**
     * Kind 23 wraps the buffer and sets big-endian order on it, which changes the order for every
     * other user of that buffer as well.
     */
    public MultiTypeWrapper(final ByteBuffer target) {
        kind = 23;
        this.target = target;
        target.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Kind 24 makes an asynchronous main-thread handler, kind 26 an empty ArrayDeque, and every
     * other kind loads the Android key store.
     */
    public MultiTypeWrapper(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 24: {
                final Looper mainLooper = Looper.getMainLooper();
                Handler b;
                // On API 28 or later the public factory is used. Older versions reach the hidden
                // constructor that takes a Looper, a callback and an async flag.
                if (Build.VERSION.SDK_INT >= 28) {
                    b = Handler.createAsync(mainLooper);
                }
                else {
                    try {
                        b = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, true);
                    }
                    catch (InvocationTargetException ex2) {
                        final Throwable cause2 = ex2.getCause();
                        if (cause2 instanceof RuntimeException) {
                            throw (RuntimeException)cause2;
                        }
                        if (cause2 instanceof Error) {
                            throw (Error)cause2;
                        }
                        throw new RuntimeException(cause2);
                    }
                    catch (InstantiationException | IllegalAccessException | NoSuchMethodException ex3) {
                        // If the constructor is missing or cannot be reached, it falls back to an
                        // ordinary synchronous main-looper handler.
                        b = new Handler(mainLooper);
                    }
                }
                this.target = b;
                return;
            }
            case 26: {
                this.target = new ArrayDeque<>();
                return;
            }
            default: {
                this.target = null;
                try {
                    final KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    this.target = instance;
                    // Loading with null parameters initialises the Android key store. target is
                    // set before load, but any failure still aborts construction with
                    // IllegalStateException.
                    instance.load(null);
                    return;
                }
                catch (GeneralSecurityException | IOException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    /**
     * Kind 20 starts a platform ContentInfo builder from the clip and source; the setters and
     * buildContentInfo then work on it.
     */
    public MultiTypeWrapper(final ClipData clipData, final int n) {
        kind = 20;
        target = new ContentInfo.Builder(clipData, n);
    }

    /**
     * Maps a two-letter code to a localised country name from the given context's string
     * resources. Matching ignores case: "de" and "DE" both resolve to the DE entry. A null code
     * throws NullPointerException at the upper-casing step.
     */
    public static String getCountryName(final ContextWrapper contextWrapper, final String s) {
        final String upperCase = s.toUpperCase();
        switch (upperCase) {
            // A code not in the list returns an empty string rather than null or an exception.
            default:
                return "";
            case "AE":
                return contextWrapper.getString(R.string.countryName_AE);
            case "AG":
                return contextWrapper.getString(R.string.countryName_AG);
            case "AR":
                return contextWrapper.getString(R.string.countryName_AR);
            case "AT":
                return contextWrapper.getString(R.string.countryName_AT);
            case "AU":
                return contextWrapper.getString(R.string.countryName_AU);
            case "AZ":
                return contextWrapper.getString(R.string.countryName_AZ);
            case "BE":
                return contextWrapper.getString(R.string.countryName_BE);
            case "BH":
                return contextWrapper.getString(R.string.countryName_BH);
            case "BR":
                return contextWrapper.getString(R.string.countryName_BR);
            case "BS":
                return contextWrapper.getString(R.string.countryName_BS);
            case "BW":
                return contextWrapper.getString(R.string.countryName_BW);
            case "BY":
                return contextWrapper.getString(R.string.countryName_BY);
            case "BZ":
                return contextWrapper.getString(R.string.countryName_BZ);
            case "CA":
                return contextWrapper.getString(R.string.countryName_CA);
            case "CH":
                return contextWrapper.getString(R.string.countryName_CH);
            case "CL":
                return contextWrapper.getString(R.string.countryName_CL);
            case "CN":
                return contextWrapper.getString(R.string.countryName_CN);
            case "CO":
                return contextWrapper.getString(R.string.countryName_CO);
            case "CR":
                return contextWrapper.getString(R.string.countryName_CR);
            case "CY":
                return contextWrapper.getString(R.string.countryName_CY);
            case "CZ":
                return contextWrapper.getString(R.string.countryName_CZ);
            case "DE":
                return contextWrapper.getString(R.string.countryName_DE);
            case "DK":
                return contextWrapper.getString(R.string.countryName_DK);
            case "DO":
                return contextWrapper.getString(R.string.countryName_DO);
            case "DZ":
                return contextWrapper.getString(R.string.countryName_DZ);
            case "EC":
                return contextWrapper.getString(R.string.countryName_EC);
            case "EG":
                return contextWrapper.getString(R.string.countryName_EG);
            case "ES":
                return contextWrapper.getString(R.string.countryName_ES);
            case "FI":
                return contextWrapper.getString(R.string.countryName_FI);
            case "FR":
                return contextWrapper.getString(R.string.countryName_FR);
            case "GB":
                return contextWrapper.getString(R.string.countryName_GB);
            case "GR":
                return contextWrapper.getString(R.string.countryName_GR);
            case "HK":
                return contextWrapper.getString(R.string.countryName_HK);
            case "HR":
                return contextWrapper.getString(R.string.countryName_HR);
            case "IE":
                return contextWrapper.getString(R.string.countryName_IE);
            case "IL":
                return contextWrapper.getString(R.string.countryName_IL);
            case "IN":
                return contextWrapper.getString(R.string.countryName_IN);
            case "IS":
                return contextWrapper.getString(R.string.countryName_IS);
            case "IT":
                return contextWrapper.getString(R.string.countryName_IT);
            case "JO":
                return contextWrapper.getString(R.string.countryName_JO);
            case "JP":
                return contextWrapper.getString(R.string.countryName_JP);
            case "KR":
                return contextWrapper.getString(R.string.countryName_KR);
            case "KW":
                return contextWrapper.getString(R.string.countryName_KW);
            case "KZ":
                return contextWrapper.getString(R.string.countryName_KZ);
            case "LB":
                return contextWrapper.getString(R.string.countryName_LB);
            case "LU":
                return contextWrapper.getString(R.string.countryName_LU);
            case "MT":
                return contextWrapper.getString(R.string.countryName_MT);
            case "MX":
                return contextWrapper.getString(R.string.countryName_MX);
            case "MY":
                return contextWrapper.getString(R.string.countryName_MY);
            case "NL":
                return contextWrapper.getString(R.string.countryName_NL);
            case "NO":
                return contextWrapper.getString(R.string.countryName_NO);
            case "NZ":
                return contextWrapper.getString(R.string.countryName_NZ);
            case "OM":
                return contextWrapper.getString(R.string.countryName_OM);
            case "PA":
                return contextWrapper.getString(R.string.countryName_PA);
            case "PE":
                return contextWrapper.getString(R.string.countryName_PE);
            case "PL":
                return contextWrapper.getString(R.string.countryName_PL);
            case "PT":
                return contextWrapper.getString(R.string.countryName_PT);
            case "QA":
                return contextWrapper.getString(R.string.countryName_QA);
            case "RU":
                return contextWrapper.getString(R.string.countryName_RU);
            case "SA":
                return contextWrapper.getString(R.string.countryName_SA);
            case "SE":
                return contextWrapper.getString(R.string.countryName_SE);
            case "SG":
                return contextWrapper.getString(R.string.countryName_SG);
            case "SI":
                return contextWrapper.getString(R.string.countryName_SI);
            case "SK":
                return contextWrapper.getString(R.string.countryName_SK);
            case "TH":
                return contextWrapper.getString(R.string.countryName_TH);
            case "TR":
                return contextWrapper.getString(R.string.countryName_TR);
            case "TT":
                return contextWrapper.getString(R.string.countryName_TT);
            case "TW":
                return contextWrapper.getString(R.string.countryName_TW);
            case "US":
                return contextWrapper.getString(R.string.countryName_US);
            case "UY":
                return contextWrapper.getString(R.string.countryName_UY);
            case "VE":
                return contextWrapper.getString(R.string.countryName_VE);
            case "ZA":
                return contextWrapper.getString(R.string.countryName_ZA);
            case "ZW":
                return contextWrapper.getString(R.string.countryName_ZW);
        }
    }
}
