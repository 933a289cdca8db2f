/*
 * Runs one of several unrelated jobs as a Runnable, picked by the integer type, with the three
 * untyped fields context, value and target holding that job's inputs and cast per case.
 * Constructors store the fields (one also null-checks its activity), and run() switches on type.
 * Each case works on its own inputs, except case 8, which hands off to connectSocket, and case 11,
 * which posts a follow-up TerminationRunnable to a Handler. The jobs cover an about-screen
 * footnote, balloon arrow placement, WorkManager constraint proxy toggling, socket setup, outlier
 * ejection bookkeeping, in-app message image loading and several small store or forward steps.
 * Each field's role depends on the case, so a type paired with the wrong argument types fails with
 * a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PackageManagerHelper;

import com.google.common.collect.ImmutableList;
import com.google.firebase.inappmessaging.model.MessageType;
import com.torvodor.app.core.App;
import com.torvodor.app.ui.help.AboutActivity;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field except type is public and mutable, so a task can be filled in after construction as
 * long as it is filled in before run().
 */
public final class DispatchTask5 implements Runnable {
   /**
    * Selects the branch in run() and in toString(). Values 0 to 14 each have their own case, and
    * any other value falls to the default worker-completion branch.
    */
   public final int type;
   public Object context;
   public Object value;
   public Object target;

   /**
    * Leaves context, value and target null. Any case that reads them needs them assigned before
    * run().
    */
   public DispatchTask5(int type) {
      this.type = type;
   }

   public DispatchTask5(Object context, Object value, Object target, int type) {
      this.type = type;
      this.context = context;
      this.value = value;
      this.target = target;
   }

   /**
    * Sets the same three fields as the constructor above, but takes target as the first argument.
    * The boolean only gives this overload a distinct signature.
    */
   public DispatchTask5(Object target, Object context, Object value, int type, boolean reordered) {
      this.type = type;
      this.target = target;
      this.context = context;
      this.value = value;
   }

   /**
    * Fixes type 2. run() reads the proxy flags from the Intent, toggles components through the
    * Context, then finishes the PendingResult.
    */
   public DispatchTask5(Intent intent, Context context, BroadcastReceiver.PendingResult pendingResult) {
      this.type = 2;
      this.value = intent;
      this.context = context;
      this.target = pendingResult;
   }

   /**
    * Fixes type 0 and stores only the activity. value (the UDI JSON) and context stay null until
    * assigned. getUdiJson throws while value is null, and a non-empty JSON also needs context.
    */
   public DispatchTask5(AboutActivity activity) {
      this.type = 0;
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.target = activity;
   }

   /**
    * Case 8 waits on the latch in context, then opens a direct or proxied socket to target's
    * address and wraps it in TLS when a factory is set. It hands the writer and socket to the
    * SinkState in value and rebuilds the connection's attributes. A failure is reported through
    * fail or failWith and returns early.
    */
   private final void connectSocket() {
      try {
         ((CountDownLatch) this.context).await();
      } catch (InterruptedException e) {
         // Restores the interrupt flag and carries on, so the connection attempt still runs after
         // an interrupted wait.
         Thread.currentThread().interrupt();
      }

      // Starts as an empty in-memory buffer, so the finally block has a source to wrap even when
      // connecting throws first.
      okio.BufferedSource source = okio.Okio.buffer((okio.Source) new okio.Buffer());
      // Stays null for plain sockets. The session attribute and the security level below are
      // derived from it.
      SSLSession sslSession = null;

      try {
         SyncAdapterContext connection = (SyncAdapterContext) this.target;
         ProxyRoute route = connection.proxy;
         Socket socket;
         // With no proxy route, the socket connects straight to the target's address and port.
         if (route == null) {
            socket = connection.socketFactory.createSocket(connection.address.getAddress(), ((SyncAdapterContext) this.target).address.getPort());
         } else {
            SocketAddress proxyAddress = route.address;
            // Only InetSocketAddress proxies are handled. Any other kind raises
            // StackTraceException, which is caught below and reported with INTERNAL_ERROR.
            if (!(proxyAddress instanceof InetSocketAddress)) {
               AlarmConditionError error = AlarmConditionError.status.withDescription("Unsupported SocketAddress implementation "
                     + String.valueOf(((SyncAdapterContext) this.target).proxy.address.getClass()));
               throw new StackTraceException(error);
            }

            socket = SyncAdapterContext.createProxySocket(connection, route.proxy, (InetSocketAddress) proxyAddress, route.username, route.password);
         }

         SyncAdapterContext sslTarget = (SyncAdapterContext) this.target;
         SSLSocketFactory sslFactory = sslTarget.sslSocketFactory;
         // TLS is layered only when an SSL factory is configured. The server name passed is the
         // host parsed as a URI, or the raw host string when that URI has no host part.
         if (sslFactory != null) {
            String host = sslTarget.host;
            URI uri = UriParser.parse(host);
            SSLSocket sslSocket = SslSocketWrapper.wrap(sslFactory, socket, uri.getHost() != null ? uri.getHost() : host,
                  ((SyncAdapterContext) this.target).getConnectionSpec(), ((SyncAdapterContext) this.target).protocols);
            socket = sslSocket;
            // getSession runs the handshake if it has not yet happened. The session kept here
            // decides the session and security attributes.
            sslSession = sslSocket.getSession();
         }

         // Turns off Nagle's algorithm so small writes go out without waiting to be batched.
         socket.setTcpNoDelay(true);
         // The socket reader replaces the empty buffer only once the socket exists, so on success
         // the finally block wraps the live stream.
         source = okio.Okio.buffer(NotificationUtils2.newSocketReader(socket));
         ((SinkState) this.value).attach(NotificationUtils2.newSocketWriter(socket), socket);
         SyncAdapterContext sync = (SyncAdapterContext) this.target;
         AttributeMap previousAttributes = sync.attributes;
         previousAttributes.getClass();
         // Copies the existing attributes and adds the remote and local addresses and the TLS
         // session. It also sets a security level: PRIVACY_AND_INTEGRITY when a session exists,
         // NONE otherwise.
         AttributesBuilder attrsBuilder = new AttributesBuilder(19, previousAttributes);
         attrsBuilder.put(BigEndianUtil.remoteAddressKey, socket.getRemoteSocketAddress());
         attrsBuilder.put(BigEndianUtil.localAddressKey, socket.getLocalSocketAddress());
         attrsBuilder.put(BigEndianUtil.sessionKey, sslSession);
         attrsBuilder.put(TimeUtils.securityKey, sslSession == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
         // The connection's attributes are replaced only when every step above succeeded.
         sync.attributes = attrsBuilder.build();
      } catch (StackTraceException e) {
         ((SyncAdapterContext) this.target).fail(0, ErrorCode.INTERNAL_ERROR, e.condition);
         return;
      } catch (Exception e) {
         ((SyncAdapterContext) this.target).failWith(e);
         return;
      } finally {
         // the frame reader is installed whether the connection succeeded or not
         SyncAdapterContext sync = (SyncAdapterContext) this.target;
         sync.frames.getClass();
         // Wraps whichever source exists at this point: the socket stream after a successful
         // connect, or the empty buffer when anything threw earlier.
         SourceWrapper wrapper = new SourceWrapper(source);
         sync.reader = new ScopedSource(sync, wrapper);
      }

      // Reached only on success, since both catch branches return. This step holds the
      // connection's lock.
      synchronized (((SyncAdapterContext) this.target).lock) {
         ((SyncAdapterContext) this.target).getClass();
         if (sslSession != null) {
            SyncAdapterContext sync = (SyncAdapterContext) this.target;
            new SslSessionHolder(sslSession);
            sync.getClass();
         }
      }
   }

   /**
    * Returns value as the UDI JSON string. A null value throws an uninitialized-property exception
    * instead of returning null.
    */
   public String getUdiJson() {
      String json = (String) this.value;
      if (json == null) {
         Intrinsics.throwUninitializedPropertyAccessException("udiJson");
         throw null;
      }
      return json;
   }

   @Override
   public final void run() {
      // result is read only by case 11, and enabled only by case 10.
      Object result = null;
      boolean enabled = true;
      switch (this.type) {
         // Case 0: an empty UDI JSON hides the badge and footnote. Otherwise the JSON is saved,
         // parsed into GTIN and U parts and shown as the footnote, and both views are made
         // visible.
         case 0: {
            AppSetting uidKey = AppSetting.AndroidUid;
            int length = this.getUdiJson().length();
            AboutActivity activity = (AboutActivity) this.target;
            if (length == 0) {
               ScreenLayoutBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.badgeIcon.setVisibility(View.GONE);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.footnoteText.setVisibility(View.GONE);
            } else {
               Context context = (Context) this.context;
               if (context == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("context");
                  throw null;
               }

               String json = this.getUdiJson();
               // When no preferences are returned, saving is skipped but the footnote is still
               // built.
               SharedPreferences preferences = LifecycleScopes.getPreferences(context, false);
               SharedPreferences.Editor editor;
               if (preferences != null) {
                  editor = preferences.edit();
               } else {
                  editor = null;
               }

               if (editor != null) {
                  // The raw JSON is saved before parsing, so JSON that later fails to parse is
                  // kept too.
                  editor.putString("fetched_udi", json);
                  editor.apply();
               }

               try {
                  JSONObject obj = new JSONObject(this.getUdiJson());
                  String gtinString;
                  String uString;
                  // Both keys must be present. If either is missing, both parts become empty, and
                  // the empty GTIN then falls back to the configured value.
                  if (obj.has("GTIN") && obj.has("U")) {
                     gtinString = obj.getString("GTIN");
                     Intrinsics.checkNotNullExpressionValue(gtinString, "jsonObject.getString(\"GTIN\")");
                     uString = obj.getString("U");
                     Intrinsics.checkNotNullExpressionValue(uString, "jsonObject.getString(\"U\")");
                  } else {
                     gtinString = "";
                     uString = "";
                  }

                  // a purely numeric U value is prefixed with a dot
                  if (uString.length() > 0) {
                     int i = 0;

                     // Example: U "123" passes every digit and becomes ".123". U "12a" stops at
                     // 'a' and stays unchanged. An empty U skips the loop entirely.
                     while (true) {
                        if (i >= uString.length()) {
                           uString = "." + uString;
                           break;
                        }

                        if (!Character.isDigit(uString.charAt(i))) {
                           break;
                        }

                        ++i;
                     }
                  }

                  // an empty or non-numeric GTIN falls back to the configured value
                  boolean gtinValid = gtinString.length() != 0;
                  // Example: "0123" keeps gtinValid true. "01a3" sets it false at 'a', and the
                  // loop then stops on its next check.
                  for (int i = 0; gtinValid && i < gtinString.length(); ++i) {
                     if (!Character.isDigit(gtinString.charAt(i))) {
                        gtinValid = false;
                     }
                  }

                  if (!gtinValid) {
                     gtinString = App.countryConfig.getSettingValue(uidKey);
                  }

                  ScreenLayoutBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  // Example: GTIN "0123" and U ".45" give "(01)0123(8012)2.13.0.11566.45".
                  binding.footnoteText.setText("(01)" + gtinString + "(8012)2.13.0.11566" + uString);
               } catch (Throwable e) {
                  String fallbackGtin = App.countryConfig.getSettingValue(uidKey);
                  ScreenLayoutBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  String text = StringUtils3.concat("(01)", fallbackGtin, "(8012)2.13.0.11566");
                  binding.footnoteText.setText(text);
                  Logger2.log(StringUtils3.concat("Json parsing error: ", e.getMessage()));
                  Logger2.log("Bad UDI ".concat(this.getUdiJson()));
               }

               ScreenLayoutBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               // Reached after both the parsed path and the fallback path, so both views show
               // whenever the JSON is non-empty.
               binding.badgeIcon.setVisibility(View.VISIBLE);
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               binding.footnoteText.setVisibility(View.VISIBLE);
            }
            return;
         }
         // Case 1: shows the balloon's arrow and moves the arrow view held in context. It moves
         // along X for resolved orientations 0 and 1 and along Y for 2 and 3, and leaves it in
         // place for any other value.
         case 1: {
            BalloonFrame balloon = (BalloonFrame) this.value;
            View arrow = (AppCompatImageView) balloon.getBinding().primary;
            Intrinsics.checkNotNullExpressionValue(arrow, "binding.balloonArrow");
            BalloonConfig config = balloon.getConfig();
            config.getClass();
            arrow.setVisibility(View.VISIBLE);
            int orientation = StringUtils3.resolveSide(config.arrowOrientation);
            BalloonLayoutBinding layout = balloon.getBinding();
            View anchor = (View) this.target;
            View arrowView = (AppCompatImageView) this.context;
            if (orientation != 0 && orientation != 1) {
               if (orientation == 2 || orientation == 3) {
                  View content = (RelativeLayout) layout.secondary;
                  Intrinsics.checkNotNullExpressionValue(content, "binding.balloonContent");
                  int[] contentLocation = {0, 0};
                  content.getLocationOnScreen(contentLocation);
                  // The status bar height is subtracted from both Y values, so it cancels out in
                  // the anchor-to-content difference.
                  int contentY = contentLocation[1] - balloon.getStatusBarHeight();
                  int[] anchorLocation = {0, 0};
                  anchor.getLocationOnScreen(anchorLocation);
                  int anchorY = anchorLocation[1] - balloon.getStatusBarHeight();
                  // The starting position is the minimum padding arrowSize * arrowRatio. It is
                  // kept when the anchor ends before the content starts, or when the candidate is
                  // within 2 * arrowSize of the near edge.
                  float minPadding = config.arrowSize * config.arrowRatio;
                  float margin = 0;
                  float position = minPadding + margin;
                  float available = balloon.getMeasuredHeight() - position;
                  config.getClass();
                  // Example: measured height 200, arrowSize 20, ratio 0.5 gives minPadding 10 and
                  // maxPosition 190.
                  float maxPosition = available - margin - margin;
                  // Integer division here, so an arrowSize of 21 gives 10.
                  int halfSize = config.arrowSize / 2;
                  // Rule 0 places the arrow by the wrapper's size, rule 1 by the anchor's
                  // position, and any other rule throws.
                  int rule = StringUtils3.resolveSide(config.arrowPositionRule);
                  float arrowPosition = config.arrowPosition;
                  if (rule != 0) {
                     if (rule != 1) {
                        throw new InvalidStateException(8);
                     }
                     if (anchor.getHeight() + anchorY >= contentY) {
                        if (balloon.getMeasuredHeight() + contentY >= anchorY) {
                           // Example: anchor height 40 at y 300, content at y 250, arrowPosition
                           // 0.5, arrowSize 20. The candidate is 20 + 300 - 250 - 10 = 60. That is
                           // above 40 and, for a balloon 200 tall, not above 160, so the arrow
                           // sits at 60.
                           float candidate = anchor.getHeight() * arrowPosition + anchorY - contentY - halfSize;
                           if (!(candidate <= config.arrowSize * 2)) {
                              if (!(candidate > balloon.getMeasuredHeight() - config.arrowSize * 2)) {
                                 position = candidate;
                              } else {
                                 position = maxPosition;
                              }
                           }
                        } else {
                           // When the balloon ends before the anchor starts, the arrow goes to the
                           // far limit.
                           position = maxPosition;
                        }
                     }
                  } else {
                     View wrapper = (RelativeLayout) layout.extra;
                     Intrinsics.checkNotNullExpressionValue(wrapper, "binding.balloonWrapper");
                     // Ignores the anchor and places the arrow at arrowPosition of the wrapper's
                     // height, less half the arrow size.
                     position = wrapper.getHeight() * arrowPosition - halfSize;
                  }
                  arrowView.setY(position);
               }
            } else {
               // Mirrors the vertical branch using screen X and widths. The far limit also
               // subtracts the horizontal margin, and half the size is a float here.
               View content = (RelativeLayout) layout.secondary;
               Intrinsics.checkNotNullExpressionValue(content, "binding.balloonContent");
               int[] contentLocation = {0, 0};
               content.getLocationOnScreen(contentLocation);
               int contentX = contentLocation[0];
               int[] anchorLocation = {0, 0};
               anchor.getLocationOnScreen(anchorLocation);
               int anchorX = anchorLocation[0];
               float minPadding = config.arrowSize * config.arrowRatio;
               float margin = 0;
               float position = minPadding + margin;
               float maxPosition = balloon.getMeasuredWidth() - position - config.horizontalMargin - margin;
               float halfSize = config.arrowSize / 2.0F;
               int rule = StringUtils3.resolveSide(config.arrowPositionRule);
               float arrowPosition = config.arrowPosition;
               if (rule != 0) {
                  if (rule != 1) {
                     throw new InvalidStateException(8);
                  }
                  if (anchor.getWidth() + anchorX >= contentX) {
                     if (balloon.getMeasuredWidth() + contentX >= anchorX) {
                        float candidate = anchor.getWidth() * arrowPosition + anchorX - contentX - halfSize;
                        if (!(candidate <= config.arrowSize * 2)) {
                           if (!(candidate > balloon.getMeasuredWidth() - config.arrowSize * 2)) {
                              position = candidate;
                           } else {
                              position = maxPosition;
                           }
                        }
                     } else {
                        position = maxPosition;
                     }
                  }
               } else {
                  View wrapper = (RelativeLayout) layout.extra;
                  Intrinsics.checkNotNullExpressionValue(wrapper, "binding.balloonWrapper");
                  position = wrapper.getWidth() * arrowPosition - halfSize;
               }
               arrowView.setX(position);
            }
            return;
         }
         // Case 2: enables or disables four WorkManager constraint proxy receivers from boolean
         // extras. Each extra defaults to false, so a missing extra disables its proxy.
         case 2: {
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.target;
            Context context = (Context) this.context;
            Intent intent = (Intent) this.value;
            try {
               boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
               boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
               boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
               boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
               androidx.work.Logger logger = androidx.work.Logger.get();
               String tag = androidx.work.Logger.tagWithPrefix("ConstrntProxyUpdtRecvr");
               logger.debug(tag, "Updating proxies");
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
            } finally {
               // Runs even when a toggle throws, so the broadcast's pending result is released
               // either way.
               pendingResult.finish();
            }
            return;
         }
         // Case 3: computes the Rect in target from the View in value through ViewBounds.
         case 3:
            ((ViewBounds) this.context).getClass();
            ViewBounds.computeRect((View) this.value, (Rect) this.target);
            return;
         // Case 4: stores the metadata in value under the key in context in the cache entry's
         // store.
         case 4:
            ((CacheEntry) this.target).store.put((ColorSpace) this.context, (Metadata) this.value);
            return;
         // Case 5: stores the metadata in value under the error in context in the wrapper's
         // delegate.
         case 5:
            ((DeferredCallbackWrapper) this.target).delegate.put((AlarmConditionError) this.context, (Metadata) this.value);
            return;
         case 6: {
            PushView pushView = (PushView) this.target;
            if (pushView.message != null) {
               Activity activity = (Activity) this.context;
               DismissListener dismissListener = new DismissListener(pushView, activity);
               HashMap actionListeners = new HashMap<>();
               BaseMessageKey message = pushView.message;
               ArrayList actions = new ArrayList<>();
               // Card messages contribute two actions, the other listed types one each, and any
               // other type a blank action.
               switch (message.messageType) {
                  case BANNER:
                     actions.add(((BannerMessage) message).action);
                     break;
                  case MODAL:
                     actions.add(((ModalMessage) message).action);
                     break;
                  case IMAGE_ONLY:
                     actions.add(((InAppMessageKey) message).action);
                     break;
                  case CARD: {
                     CardMessageModel card = (CardMessageModel) message;
                     actions.add(card.primaryAction);
                     actions.add(card.secondaryAction);
                     break;
                  }
                  default:
                     actions.add(new LabelledKey(null, null));
                     break;
               }

               for (LabelledKey action : (ArrayList<LabelledKey>) actions) {
                  // An action with a non-empty name gets its own ImageTarget listener. Null or
                  // unnamed actions share the dismiss listener.
                  actionListeners.put(action, action != null && !TextUtils.isEmpty(action.name) ? new ImageTarget(pushView, action, activity) : dismissListener);
               }

               ListenerHolder holder = (ListenerHolder) this.value;
               ViewTreeObserver.OnGlobalLayoutListener layoutListener = holder.attachListener(actionListeners, dismissListener);
               // A layout listener is registered on the image view only when attachListener
               // returns one.
               if (layoutListener != null) {
                  holder.getImageView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
               }

               BaseMessageKey current = pushView.message;
               MessageContent image;
               if (current.messageType == MessageType.CARD) {
                  CardMessageModel card = (CardMessageModel) current;
                  // In portrait (orientation 1), the primary image is used unless it lacks a URL.
                  // Otherwise the secondary image is used when it has a URL. Either fallback can
                  // still leave an image with no URL.
                  int screenOrientation = pushView.context.getResources().getConfiguration().orientation;
                  image = card.primaryImage;
                  MessageContent landscapeImage = card.secondaryImage;
                  if (screenOrientation == 1 ? image == null || TextUtils.isEmpty(image.imageUrl)
                        : landscapeImage != null && !TextUtils.isEmpty(landscapeImage.imageUrl)) {
                     image = landscapeImage;
                  }
               } else {
                  image = current.getImageData();
               }

               ImageLoadCallback callback = new ImageLoadCallback(pushView, holder, activity, layoutListener);
               if (image != null && !TextUtils.isEmpty(image.imageUrl)) {
                  String url = image.imageUrl;
                  ImageLoader loader = pushView.imageLoader;
                  loader.getClass();
                  HeaderBuilder headerBuilder = new HeaderBuilder();
                  MimeHeader acceptHeader = new MimeHeader("image/*");
                  // Copies each header's value list into a new list before Accept is added, so
                  // appending does not touch the lists the builder started with.
                  int size = headerBuilder.headers.size();
                  HashMap headersCopy = new HashMap<>(size);
                  for (Map.Entry entry : (Set<Map.Entry>) headerBuilder.headers.entrySet()) {
                     Collection values = (Collection) entry.getValue();
                     ArrayList valuesCopy = new ArrayList<>(values);
                     headersCopy.put(entry.getKey(), valuesCopy);
                  }

                  headerBuilder.headers = headersCopy;
                  // Accept values are appended to an existing list, or to a new one when none
                  // exists.
                  List acceptValues = (List) headerBuilder.headers.get("Accept");
                  if (acceptValues == null) {
                     acceptValues = new ArrayList<>();
                     headerBuilder.headers.put("Accept", acceptValues);
                  }

                  acceptValues.add(acceptHeader);
                  Map headers = headerBuilder.headers;
                  HeaderSet headerSet = new HeaderSet(headers);
                  ImageRequest request = new ImageRequest(url, headerSet);
                  ImageRequests requests = loader.requests;
                  requests.getClass();
                  ImageFetcher glide = requests.glide;
                  Class<Drawable> drawableClass = Drawable.class;
                  Context requestContext = requests.context;
                  ImageRequestBuilder builder = new ImageRequestBuilder(glide, requests, drawableClass, requestContext);
                  // The request becomes the builder's model, with the default disk cache and
                  // transform options applied before any listener is added.
                  builder.model = request;
                  builder.isModelSet = true;
                  ImageRequestBuilder configured = (ImageRequestBuilder) builder.apply(DiskCacheOptions.DEFAULT).apply(TransformOptions.DEFAULT);
                  ImageLoadTask task = new ImageLoadTask(loader, configured);
                  BaseMessageKey shownMessage = pushView.message;
                  DisplayListener displayListener = pushView.listener;
                  RenderErrorReporter errorReporter = new RenderErrorReporter(shownMessage, displayListener);
                  // The listener list is created on demand, so the error reporter can be added
                  // even when the builder had no listeners.
                  if (configured.requestListeners == null) {
                     configured.requestListeners = new ArrayList<>();
                  }

                  configured.requestListeners.add(errorReporter);
                  task.tag = activity.getClass().getSimpleName();
                  task.start();
                  configured.prepare();
                  ImageView imageView = holder.getImageView();
                  Objects.toString(callback);
                  // The callback targets the holder's image view before into() is called, so the
                  // loaded image lands there.
                  callback.target = imageView;
                  configured.into(callback);
                  task.callback = callback;
                  task.start();
               } else {
                  // No URL: the callback is cleared and no load starts.
                  callback.clear();
               }
            }
            return;
         }
         // Case 7: acts only if the subchannel in target is still the pool's active one, so
         // updates from a replaced subchannel are dropped. The picker is stored and passed on, but
         // the log entry and state change are skipped for SHUTDOWN.
         case 7: {
            SubchannelImpl subchannel = (SubchannelImpl) this.target;
            LocalSubchannelPool owner = subchannel.owner;
            if (subchannel == owner.activeSubchannel) {
               Mapper picker = (Mapper) this.context;
               owner.picker = picker;
               owner.pickerUpdater.update(picker);
               SessionState shutdown = SessionState.SHUTDOWN;
               SessionState state = (SessionState) this.value;
               if (state != shutdown) {
                  subchannel.owner.channelLogger.log(2, "Entering {0} state with picker: {1}", state, picker);
                  subchannel.owner.stateManager.gotoState(state);
               }
            }
            return;
         }
         case 8:
            this.connectSocket();
            return;
         // Case 9 runs one detection pass. It stamps the time, rotates each address window's
         // counters and runs the configured ejection algorithms. It then decays multipliers and
         // unejects windows whose time is up.
         case 9: {
            Throttler throttler = (Throttler) this.target;
            throttler.lastTime = throttler.clock.now();
            // reset the idle counters and swap them in as the active ones
            for (AddressWindow window : (Collection<AddressWindow>) ((Throttler) this.target).state.windows.values()) {
               Counters inactive = window.inactiveCounter;
               ((AtomicLong) inactive.successCount).set(0L);
               ((AtomicLong) inactive.failureCount).set(0L);
               // After the swap, the zeroed counters become active, and the counts from the
               // interval just ended move to inactive.
               Counters active = window.activeCounter;
               window.activeCounter = window.inactiveCounter;
               window.inactiveCounter = active;
            }

            EjectionConfig task = (EjectionConfig) this.context;
            ScopeFactory factory = (ScopeFactory) this.value;
            ImmutableList emptySeq = ImmutableList.of();
            ImmutableList.Builder builder = ImmutableList.builder();
            // The success-rate algorithm is added before the failure-percentage one, each only
            // when configured. With neither configured, no algorithm runs.
            if (task.successRateEjection != null) {
               builder.add(new Callback2(task, factory, 1));
            }

            if (task.failurePercentageEjection != null) {
               builder.add(new Callback2(task, factory, 0));
            }

            ImmutableList algorithms = builder.build();
            Object[] contents = algorithms.toArray();
            // Algorithms run in the order added, each against the same state and timestamp.
            Iterator iterator = ImmutableList.copyOf(contents).listIterator(0);
            while (iterator.hasNext()) {
               Callback2 algorithm = (Callback2) iterator.next();
               Throttler current = (Throttler) this.target;
               algorithm.apply(current.state, current.lastTime);
            }

            Throttler current = (Throttler) this.target;
            InatHolder state = current.state;
            Long now = current.lastTime;
            for (AddressWindow window : (Collection<AddressWindow>) state.windows.values()) {
               if (!window.isEjected()) {
                  // A window that is not ejected loses one multiplier step per pass, stopping at
                  // zero: 3 becomes 2, and 0 stays 0.
                  int multiplier = window.ejectionMultiplier;
                  window.ejectionMultiplier = multiplier == 0 ? 0 : multiplier - 1;
               }

               if (window.isEjected()) {
                  long nowValue = now;
                  long maxEjection = Math.max(window.config.baseEjectionTime.longValue(), window.config.maxEjectionTime.longValue());
                  long ejectedAt = window.ejectionTime;
                  // Unejects once now exceeds ejectionTime + min(base * multiplier, max(base,
                  // max)). Example: base 30, max 300, multiplier 3, ejected at 1000 gives a limit
                  // of min(90, 300) = 90, so the window is unejected once now exceeds 1090.
                  if (nowValue > Math.min(window.config.baseEjectionTime.longValue() * window.ejectionMultiplier, maxEjection) + ejectedAt) {
                     window.uneject();
                  }
               }
            }
            return;
         }
         // Case 10: blocks on the future in target and passes its Boolean to the registry under
         // the name held in value.
         case 10:
            try {
               enabled = (Boolean) ((FutureHolder) this.target).get();
            } catch (InterruptedException | ExecutionException e) {
               // the flag stays true when the future fails
            }

            ((Registry) this.context).setFlag((String) this.value, enabled);
            return;
         // Case 11: runs the Callable on this thread, then posts a TerminationRunnable built with
         // 12, the source in value and the result. The post goes to the Handler in target, which
         // carries the result onto that handler's thread.
         case 11: {
            try {
               result = ((Callable) this.context).call();
            } catch (Exception e) {
               // a failed call posts a null result
            }

            Holder2 source = (Holder2) (Source) this.value;
            TerminationRunnable termination = new TerminationRunnable(12, source, result, false);
            ((Handler) this.target).post(termination);
            return;
         }
         // Case 12: registers the Registration in target under the name in value with the
         // tracker's processor.
         case 12:
            ((Tracker) this.context).processor.register((String) this.value, (Registration) this.target);
            return;
         // Case 13: hands the task in context to the serial executor in target.
         case 13:
            ((SerialExecutor) this.target).execute((CancellableTask) this.context);
            return;
         case 14: {
            // The spec lookup runs outside the lock. Only a spec that exists and is ENQUEUED is
            // added.
            WorkSpec spec = ((WorkDatabase) this.context).workSpecDao().getWorkSpec((String) this.value);
            if (spec != null && spec.state == WorkInfo.State.ENQUEUED) {
               // The map, the set and the listener call all happen under the scheduler's lock, so
               // the listener sees the set with the new spec already in it.
               synchronized (((Scheduler2) this.target).lock) {
                  ((Scheduler2) this.target).map.put((String) this.value, spec);
                  ((Scheduler2) this.target).set.add(spec);
                  Scheduler2 scheduler = (Scheduler2) this.target;
                  scheduler.listener.onChanged(scheduler.set);
               }
            }
            return;
         }
         // Any other type waits for the future in context, then has the worker's factory create
         // its result, stores it on the worker and completes the completer. Any throwable,
         // including a failed wait, goes to setException instead.
         default: {
            Completer completer = (Completer) this.value;
            Worker worker = (Worker) this.target;
            try {
               ((FutureHolder) this.context).get();
               Logger3 logger = Logger3.getInstance();
               int tag = Worker.TAG;
               String workerClassName = worker.spec.workerClassName;
               logger.ensureInit();
               completer.setResult(worker.result = worker.factory.create());
            } catch (Throwable e) {
               completer.setException(e);
            }
            return;
         }
      }
   }

   @Override
   public String toString() {
      switch (this.type) {
         case 13:
            // Only type 13 has its own description, built from the Runnable in value. Every other
            // type uses Object's default.
            return ((Runnable) this.value).toString() + "(scheduled in SynchronizationContext)";
         default:
            return super.toString();
      }
   }
}
