/*
 * Adapts one delegate object to many callback and helper interfaces. Nearly every method casts
 * delegate to the type it needs and forwards the work to it, so an instance supports only the
 * methods that match the runtime type it was built with, and a mismatched delegate makes the
 * others throw ClassCastException. The delegate is set by the object constructor or by the
 * kind-code constructor, or left null by the no-argument constructor that getInstance uses. The
 * methods form independent groups: big-endian byte reading from an InputStream, preference save
 * and load through a converter, collapsed button sizing, completable observer forwarding and chart
 * label formatting. The interface methods share no state besides delegate.
 */
package unnamed;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jaldalin.app.cn.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.squareup.timessquare.CalendarPickerView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import android.view.Gravity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.android.material.internal.ViewUtils;
import androidx.work.impl.utils.futures.SettableFuture;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.SequentialDisposable;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;
import kotlin.text.StringsKt;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import kotlin.jvm.internal.Intrinsics;

public class ObjectAdapter implements ByteReader, ByteSkipper, ValueChangeListener, ValueProvider, ViewUtils.OnApplyWindowInsetsListener, CalendarPickerView.OnInvalidDateSelectedListener, AccessibilityViewCommand, CompletableObserver, TypefaceListener, TextFormatter, PreferenceAdapter, ClassDataFinder, ActivityResultCallback, LayoutSpec, StateListener, ValueConsumer2, Transformer {
   /**
    * Created lazily by getInstance, with a null delegate.
    */
   public static ObjectAdapter instance;
   public static final int NONE;
   public static final Options DEFAULT_OPTIONS;
   public static final SimpleInfoFactory EMPTY_FACTORY;
   /**
    * The object the interface methods operate on; they cast it without checking, so its runtime
    * type must match the method called.
    */
   public Object delegate;

   static {
      NONE = 0;
      DEFAULT_OPTIONS = new Options(0, 0, 0, false, false);
      // Fallback factory for the default constructor branch when the reflective lookup fails.
      EMPTY_FACTORY = new SimpleInfoFactory(1);
   }

   public ObjectAdapter(Object delegate) {
      this.delegate = delegate;
   }

   /**
    * Chooses the delegate by kind code: 2 gives an EmptyDelegate, 14 a TimedPool in minutes on the
    * shared TaskScheduler, 16 an empty HashSet, and any other value a composite info factory.
    */
   public ObjectAdapter(int kind) {
      switch (kind) {
         case 2:
            this.delegate = new EmptyDelegate();
            return;
         case 14: {
            TimeUnit unit = TimeUnit.MINUTES;
            Intrinsics.checkNotNullParameter(unit, "timeUnit");
            TaskScheduler scheduler = TaskScheduler.INSTANCE;
            TimedPool pool = new TimedPool(scheduler, unit);
            this.delegate = pool;
            return;
         }
         case 16: {
            HashSet set = new HashSet();
            this.delegate = set;
            return;
         }
         default: {
            InfoFactory descriptorFactory;
            try {
               // Loads the class by name and calls its static getInstance with a null receiver;
               // any Exception, such as the class being absent at runtime, selects EMPTY_FACTORY
               // instead.
               descriptorFactory = (InfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                     .getDeclaredMethod("getInstance", null).invoke(null, null);
            } catch (Exception exception) {
               descriptorFactory = EMPTY_FACTORY;
            }
            // SimpleInfoFactory goes first and the descriptor factory second in the composite's
            // array.
            InfoFactory[] factories = {SimpleInfoFactory.INSTANCE, descriptorFactory};
            CompositeInfoFactory composite = new CompositeInfoFactory();
            composite.factories = factories;
            Charset charset = StandardCharsets.UTF_8;
            this.delegate = composite;
            return;
         }
      }
   }

   /**
    * Synchronized so that concurrent first calls still create one shared instance.
    */
   public static synchronized ObjectAdapter getInstance() {
      if (instance == null) {
         instance = new ObjectAdapter();
      }
      return instance;
   }

   /**
    * Combines two unsigned bytes big-endian. Java evaluates the left operand first, so the first
    * byte read becomes the high byte: 0x12 then 0x34 give 0x1234, which is 4660. Running out of
    * input on either byte throws EndOfStreamException from readUnsignedByte.
    */
   @Override
   public int readShort() throws IOException {
      return this.readUnsignedByte() << 8 | this.readUnsignedByte();
   }

   /**
    * Sets the cancelled flag on any pending font callback before applying the result. It then
    * stores the typeface and refreshes the holder only when the typeface differs from the current
    * one, so a repeated typeface causes no refresh.
    */
   @Override
   public void onFontRetrieved(Typeface typeface) {
      TypefaceHolder holder = (TypefaceHolder)this.delegate;
      FontCallback callback = holder.fontCallback;
      if (callback != null) {
         callback.cancelled = true;
      }
      if (holder.typeface != typeface) {
         holder.typeface = typeface;
         holder.refresh();
      }
   }

   /**
    * Puts the upstream disposable into the sequential slot held by the shared observer state.
    */
   @Override
   public void onSubscribe(Disposable disposable) {
      SequentialDisposable slot = ((ObserverState)this.delegate).disposable;
      slot.replace(disposable);
   }

   /**
    * Accepts only a two-element array, casting the first element to String and the second to
    * ResultPayload; a three-element input fails with a message ending in 3.
    */
   @Override
   public Object apply(Object input) {
      Object[] values = (Object[])input;
      if (values.length != 2) {
         StringBuilder message = new StringBuilder();
         message.append("Array of size 2 expected but got ");
         message.append(values.length);
         throw new IllegalArgumentException(message.toString());
      } else {
         Object first = values[0];
         Object second = values[1];
         ((Combiner)this.delegate).getClass();
         String name = (String)first;
         ResultPayload payload = (ResultPayload)second;
         return new LabeledResult(name, payload);
      }
   }

   /**
    * Reads seven providers off the ProviderSet and passes them in a different order than they are
    * stored: the four singleton providers first, then key, model and options.
    */
   @Override
   public Object get() {
      ProviderSet providers = (ProviderSet)this.delegate;
      SingletonProvider first = (SingletonProvider)providers.firstProvider;
      KeyProvider keyProvider = (KeyProvider)providers.keyProvider;
      ModelProvider modelProvider = (ModelProvider)providers.modelProvider;
      SingletonProvider second = (SingletonProvider)providers.secondProvider;
      SingletonProvider third = (SingletonProvider)providers.thirdProvider;
      SingletonProvider fourth = (SingletonProvider)providers.fourthProvider;
      OptionsProvider optionsProvider = (OptionsProvider)providers.optionsProvider;
      return new AssembledComponent(first, second, third, fourth, keyProvider, modelProvider, optionsProvider);
   }

   /**
    * Returns how many bytes were actually skipped, or 0 for a negative count. InputStream.skip may
    * return 0 before the end, so a zero result falls back to read(), which tells end of stream
    * apart from a stalled skip and counts one byte when it succeeds. Example: count 10, skip
    * returns 6 and then 0, read returns -1, so 6 is returned.
    */
   @Override
   public long skipBytes(long count) throws IOException {
      if (count < 0L) {
         return 0L;
      } else {
         long remaining = count;
         while (remaining > 0L) {
            InputStream stream = (InputStream)this.delegate;
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
               remaining -= skipped;
               continue;
            }
            if (stream.read() == -1) {
               break;
            }
            remaining -= 1L;
         }

         return count - remaining;
      }
   }

   @Override
   public void onValueChanged(int value) {
   }

   /**
    * Shows a toast that names the allowed range: the picker's minimum and maximum dates, formatted
    * with its full date format, fill the two placeholders of the invalid_date string.
    */
   @Override
   public void onInvalidDateSelected(Date date) {
      PickerDateBounds picker = (PickerDateBounds)this.delegate;
      Resources resources = picker.view.getResources();
      String startText = picker.fullDateFormat.format(picker.minCal.getTime());
      String endText = picker.fullDateFormat.format(picker.maxCal.getTime());
      Object[] args = new Object[2];
      args[0] = startText;
      args[1] = endText;
      String message = resources.getString(R.string.invalid_date, args);
      Toast.makeText(picker.view.getContext(), message, 0).show();
   }

   /**
    * Accessibility close action. Returns true only after closing a drawer child; it returns false
    * for a view that is not a drawer or for a drawer whose lock mode is 2, so the command reports
    * that nothing was done.
    */
   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      DrawerLayout drawer = (DrawerLayout)this.delegate;
      drawer.getClass();
      // A drawer is a child laid out against the left or right edge.
      int gravity = GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity, ViewCompat.getLayoutDirection(view));
      boolean isDrawer = (gravity & (Gravity.LEFT | Gravity.RIGHT)) != 0;
      if (isDrawer && drawer.getDrawerLockMode(view) != 2) {
         drawer.closeDrawer(view);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onValueSelected(int value) {
   }

   /**
    * Notifies the session listener only when both a connection and a listener are present;
    * otherwise the call does nothing.
    */
   @Override
   public void dispatch() {
      ControllerSession session = ((Controller)this.delegate).session;
      Connection connection = session.connection;
      if (connection != null) {
         SessionListener listener = session.listener;
         if (listener != null) {
            Object current = connection.state.current;
            listener.notifyChanged();
         }

      }
   }

   /**
    * Builds a two-day axis label. The entry's x is taken as seconds added to a fixed base,
    * converted to milliseconds and shown in the delegate's time zone. Both day names are short
    * weekday names from the pattern EEE, padded to equal measured width and joined with a bar, for
    * example Mon | Tue in a left-to-right locale.
    */
   @Override
   public String format(float value, Entry entry, ViewPortHandler viewPortHandler) {
      Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
      long offset = (long)entry.x;
      DateTime today = new DateTime((1546329600L + offset) * 1000L, (DateTimeZone)this.delegate);
      // Past the half hour the time rounds up to the next hour, which can cross midnight: 23:45
      // becomes 00:00, so both day names shift by one. Exactly 30 minutes is left as is.
      int minutes = today.getMinuteOfHour();
      if (minutes > 30) {
         today = today.plusMinutes(60 - minutes);
         Intrinsics.checkNotNullExpressionValue(today, "today.plusMinutes(60 - minutes)");
      }

      // Widths are measured with a new default Paint, not with a paint supplied by the chart.
      Paint paint = new Paint();
      String previousDay = today.minusDays(1).toString("EEE");
      String currentDay = today.toString("EEE");
      Locale locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      boolean rtl;
      // Right-to-left locales put the current day on the left and the previous day on the right,
      // so the reading order stays previous, then current.
      if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) {
         rtl = true;
      } else {
         rtl = false;
      }

      String left;
      if (rtl) {
         left = currentDay;
      } else {
         left = previousDay;
      }

      String right;
      if (rtl) {
         right = previousDay;
      } else {
         right = currentDay;
      }

      float leftWidth = paint.measureText(left);
      float rightWidth = paint.measureText(right);
      float spaceWidth = paint.measureText("\u200a");
      // The width gap is expressed in hair spaces. Example: widths 20 and 26 with a hair space of
      // 2 give 3 spaces. A zero gap over a zero hair-space width gives NaN, which is treated as no
      // padding.
      float ratio = Math.abs(leftWidth - rightWidth) / spaceWidth;
      int spaceCount;
      if (!Float.isNaN(ratio)) {
         spaceCount = Rounding.roundToInt(ratio);
      } else {
         spaceCount = 0;
      }

      // hair spaces pad the narrower label so both labels take the same width
      String padding = StringsKt.repeat("\u200a", Math.min(30, spaceCount));
      StringBuilder builder = new StringBuilder();
      // At most 30 hair spaces go on the narrower side, at its outer end: before the left name
      // when the right one is wider, otherwise after the right name. Equal widths append empty
      // padding.
      if (rightWidth > leftWidth) {
         builder.append(padding);
         builder.append(left);
         left = builder.toString();
      } else {
         builder.append(right);
         builder.append(padding);
         right = builder.toString();
      }

      builder = new StringBuilder();
      builder.append(left);
      builder.append(" | ");
      builder.append(right);
      return builder.toString();
   }

   /**
    * Serializes the value through the delegate converter and stores the string under key; the
    * serialized string is checked with requireNonNull, with the value in the message. Only the
    * editor is written; committing or applying it is left to the caller.
    */
   @Override
   public void save(String key, Object value, SharedPreferences.Editor editor) {
      String serialized = ((Converter2)this.delegate).serialize(value);
      LifecycleScopes.requireNonNull(serialized, "Serialized string must not be null from value: " + value);
      editor.putString(key, serialized);
   }

   /**
    * Width and height both return the collapsed size, so the layout is square.
    */
   @Override
   public int getWidth() {
      return collapsedSize((ExtendedFloatingActionButton)this.delegate);
   }

   /**
    * Takes the oldest pending launch record, removing it even when its fragment is gone. The
    * result goes to the fragment found by that record's id, with the record's request code. With
    * no pending record, or no matching fragment, the result is dropped.
    */
   @Override
   public void onActivityResult(Object result) {
      ActivityResult resultData = (ActivityResult)result;
      FragmentLaunches manager = (FragmentLaunches)this.delegate;
      LaunchRecord record = manager.launchedFragments.pollFirst();
      if (record != null) {
         String fragmentId = record.fragmentId;
         Fragment fragment = manager.findFragmentByWho(fragmentId);
         if (fragment != null) {
            int resultCode = resultData.getResultCode();
            fragment.onActivityResult(record.requestCode, resultCode, resultData.getData());
         }
      }

   }

   /**
    * Start and end margins both equal collapsedPadding, which is the smaller of the button's two
    * horizontal paddings.
    */
   @Override
   public int getMarginStart() {
      return collapsedPadding((ExtendedFloatingActionButton)this.delegate);
   }

   /**
    * Records the bottom, left and right system window insets, each only when its flag is enabled.
    * A bottom change alone triggers nothing. Only a change in the left or right inset cancels both
    * running animators and then recomputes the cutout state and the action menu position. The
    * insets are returned unchanged, not consumed.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
      BottomBarInsetState bar = (BottomBarInsetState)this.delegate;
      boolean changed;
      if (bar.paddingBottomSystemWindowInsets) {
         bar.bottomInset = insets.getSystemWindowInsetBottom();
      }

      boolean leftEnabled = bar.paddingLeftSystemWindowInsets;
      boolean leftChanged = false;
      if (leftEnabled) {
         // The change is detected before the new inset overwrites the stored one.
         if (bar.leftInset != insets.getSystemWindowInsetLeft()) {
            changed = true;
         } else {
            changed = false;
         }

         bar.leftInset = insets.getSystemWindowInsetLeft();
         leftChanged = changed;
      }

      boolean rightEnabled = bar.paddingRightSystemWindowInsets;
      boolean rightChanged = false;
      if (rightEnabled) {
         if (bar.rightInset != insets.getSystemWindowInsetRight()) {
            rightChanged = true;
         }

         bar.rightInset = insets.getSystemWindowInsetRight();
      }

      if (leftChanged || rightChanged) {
         Animator animator = bar.menuAnimator;
         if (animator != null) {
            animator.cancel();
         }

         animator = bar.modeAnimator;
         if (animator != null) {
            animator.cancel();
         }

         bar.setCutoutState();
         bar.setActionMenuViewPosition();
      }

      return insets;
   }

   /**
    * The first deserialized package fragment that finds classId wins. Other fragment types are
    * skipped, and the method returns null when none match.
    */
   @Override
   public ClassData findClassData(ClassId classId) {
      Intrinsics.checkNotNullParameter(classId, "classId");
      FqName packageName = classId.getPackageFqName();
      Intrinsics.checkNotNullExpressionValue(packageName, "classId.packageFqName");
      // Only fragments of the class's own package, as supplied by the delegate provider, are
      // searched.
      Iterator iterator = PackageFragmentProviderKt.packageFragments((PackageFragmentProvider)this.delegate, packageName).iterator();

      while(iterator.hasNext()) {
         PackageFragmentDescriptor fragment = (PackageFragmentDescriptor)iterator.next();
         if (fragment instanceof DeserializedPackageFragment) {
            DeserializedPackageFragment dataPackage = (DeserializedPackageFragment)fragment;
            ClassData found = dataPackage.getClassDataFinder().findClassData(classId);
            if (found != null) {
               return found;
            }
         }
      }

      return null;
   }

   /**
    * Terminal events, both completion and error, go straight to the downstream observer stored in
    * the shared observer state.
    */
   @Override
   public void onComplete() {
      CompletableObserver observer = ((ObserverState)this.delegate).downstream;
      observer.onComplete();
   }

   @Override
   public void onError(Throwable error) {
      CompletableObserver observer = ((ObserverState)this.delegate).downstream;
      observer.onError(error);
   }

   /**
    * Returns the next byte as a value from 0 to 255; end of stream throws EndOfStreamException
    * instead of returning -1.
    */
   @Override
   public short readUnsignedByte() throws IOException {
      int value = ((InputStream)this.delegate).read();
      if (value != -1) {
         return (short)value;
      } else {
         throw new EndOfStreamException();
      }
   }

   /**
    * Fills buffer from index 0 until length bytes are read, looping because one InputStream.read
    * may return fewer. Reaching the end after some bytes returns the partial total; only an end
    * with nothing read throws EndOfStreamException. Example: length 8, reads return 5 and then -1,
    * so 5 is returned. A length of 0 reads nothing and returns 0.
    */
   public int read(int length, byte[] buffer) throws IOException {
      int total = 0;
      int count = 0;

      for(; total < length; total += count) {
         count = ((InputStream)this.delegate).read(buffer, total, length - total);
         if (count == -1) {
            break;
         }
      }

      if (total == 0 && count == -1) {
         throw new EndOfStreamException();
      } else {
         return total;
      }
   }

   @Override
   public int getMarginEnd() {
      return collapsedPadding((ExtendedFloatingActionButton)this.delegate);
   }

   @Override
   public int getHeight() {
      return collapsedSize((ExtendedFloatingActionButton)this.delegate);
   }

   /**
    * Layout params use the collapsed size in both dimensions, giving a square.
    */
   @Override
   public ViewGroup.LayoutParams createLayoutParams() {
      ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.delegate;
      return new ViewGroup.LayoutParams(collapsedSize(button), collapsedSize(button));
   }

   /**
    * Completes the delegate future exceptionally with the given exception.
    */
   public void fail(Exception exception) {
      SettableFuture future = (SettableFuture)this.delegate;
      future.getClass();
      future.setException(exception);

   }

   /**
    * A missing key returns defaultValue without calling the converter; a stored string is
    * deserialized and the result is checked with requireNonNull.
    */
   @Override
   public Object load(String key, SharedPreferences preferences, Object defaultValue) {
      String stored = preferences.getString(key, (String)null);
      if (stored == null) {
         return defaultValue;
      } else {
         Object value = ((Converter2)this.delegate).deserialize(stored);
         LifecycleScopes.requireNonNull(value, "Deserialized value must not be null from string: ".concat(stored));
         return value;
      }
   }

   /**
    * Leaves delegate null; getInstance relies on this constructor.
    */
   public ObjectAdapter() {
   }

   // The collapsed button is a square of the icon plus the smaller horizontal padding on both
   // sides; the padding is what is left around the icon.
   private static int collapsedSize(ExtendedFloatingActionButton button) {
      // Example: padding start 16, padding end 24 and icon 24 give 16 * 2 + 24 = 56.
      return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
   }

   /**
    * Recovers the smaller horizontal padding from the collapsed size: with the example above, (56
    * - 24) / 2 = 16.
    */
   private static int collapsedPadding(ExtendedFloatingActionButton button) {
      return (collapsedSize(button) - button.getIconSize()) / 2;
   }
}
