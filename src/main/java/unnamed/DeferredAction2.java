/*
 * Dispatches on a stored index to one of nine branches, casting three untyped arguments to the
 * types that branch expects. The branches load a web page with a nonce, refresh a feed list, start
 * an emoji font load on a thread pool, lay out an in-app message view, and load, save or publish
 * pen state through a shared state holder. Branch 4 re-posts a new instance with index 8 when
 * loading fails. That index lands in the default branch, which records the failure, so the two
 * branches work together through index values rather than a direct call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.ui.BrazeFeedFragment;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;
import com.torvodor.app.ui.agreements.webview.AgreementBottomSheetWebViewFragment;
import com.novonordisk.digitalhealth.novopen.sdk.NovoPen;
import com.novonordisk.digitalhealth.novopen.sdk.SdkError;
import com.novonordisk.digitalhealth.novopen.sdk.SdkModel;
import com.novonordisk.digitalhealth.novopen.sdk.manager.StoreException;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred actions, selected by index, on the given arguments.
public final class DeferredAction2 implements Runnable
{
    /**
     * Selects the branch in run. Values 0 to 7 have their own cases, and every other value, such
     * as 8, takes the default branch.
     */
    public final int index;
    /**
     * The meaning and required type of each argument depend on index, and a mismatch fails with
     * ClassCastException inside run.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;


    /**
     * The index comes last, after the three arguments, which is how branch 4 builds its follow-up
     * instance.
     */
    public DeferredAction2( Object arg1, Object arg2, Object arg3, int index )
    {
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }


    @Override
    public final void run()
    {
        switch( index )
        {
            case 0:
                AgreementBottomSheetWebViewFragment agreementFragment = (AgreementBottomSheetWebViewFragment) arg2;
                // Throws NullPointerException if the fragment or web view is null, before any work
                // starts.
                Intrinsics.checkNotNullParameter( agreementFragment, "this$0" );
                WebView webView = (WebView) arg3;
                Intrinsics.checkNotNullParameter( webView, "$it" );

                String nonce = (String) agreementFragment.getViewModel().nonce.getValue();
                // A missing nonce becomes an empty string, so the URL loader always receives a
                // non-null value.
                if( nonce == null )
                {
                    nonce = "";
                }

                Context context = agreementFragment.getContext();
                // arg1 is the URL to load.
                AppHelpers.loadInternalOrExternalUrl( (String) arg1, nonce, webView, context );
                return;

            case 1:
                FeedUpdatedEvent event = (FeedUpdatedEvent) arg2;

                ListView listView = (ListView) arg3;

                BrazeFeedFragment fragment = (BrazeFeedFragment) arg1;

                BrazeFeedFragment.L( listView, event, fragment );
                return;

            case 2:
                EmojiInitializer parent = (EmojiInitializer) arg1;

                AppUtils requestor = (AppUtils) arg2;

                ThreadPoolExecutor threads = (ThreadPoolExecutor) arg3;

                try
                {
                    // A null config means no font provider is available. The exception thrown here
                    // is caught just below, so it reaches the requester's onError like any other
                    // failure.
                    FontResult result = EcCurveValidator.createConfig( parent.context );
                    if( result == null )
                    {
                        throw new RuntimeException( "EmojiCompat font provider not available on this device." );
                    }

                    FontMetadataLoader loader = (FontMetadataLoader) result.loader;
                    // The executor is assigned under the loader's lock and before load starts, so
                    // loading uses the supplied pool.
                    synchronized( loader.lock )
                    {
                        loader.executor = threads;
                    }

                    ( (FontRequestWorker) result.loader ).load( new FontCallbackRunnable( requestor, threads ) );
                }
                catch( Throwable t )
                {
                    // After the error is reported, the pool is shut down so it accepts no further
                    // tasks for this failed load.
                    requestor.onError( t );
                    threads.shutdown();
                }
                return;

            case 3:
                InAppMessageImmersiveBaseView imbv = (InAppMessageImmersiveBaseView) arg2;

                ViewParent parentView = (ViewParent) arg3;

                View webView2 = (View) arg1;

                InAppMessageImmersiveBaseView.b( webView2, imbv, parentView );

                return;

            case 4:
                SdkModel.Action action = (SdkModel.Action) arg2;

                NovoPen novoPen = (NovoPen) arg3;

                NovoPenTagHandler handler = (NovoPenTagHandler) arg1;

                SdkStateHolder model = handler.model;
                try
                {
                    // Reads the stored pens on the calling thread. The result is handed to the
                    // state holder through post rather than applied here.
                    ArrayList novoPenNfcs = handler.store.load();

                    SdkStateHolder.post( new PenAddTask( model, novoPenNfcs, novoPen, action, 1 ) );
                }
                catch( StoreException e )
                {
                    // On a store failure, the action and exception are re-queued with index 8. The
                    // default branch turns this into an emptied scan list and a loading error.
                    SdkStateHolder.post( new DeferredAction2( model, action, e, 8 ) );
                }
                return;

            case 5:
                NovoPenNfc novoPenNfc = (NovoPenNfc) arg2;

                Runnable runnable = (Runnable) arg3;

                NovoPenTagHandler mainThread = (NovoPenTagHandler) arg1;

                try
                {
                    // The callback runs only after a successful save. If saving throws, the
                    // callback is skipped and a saving error is set on the model instead.
                    mainThread.store.save( novoPenNfc );
                    runnable.run();
                }
                catch( StoreException e )
                {
                    SdkError.Code code = SdkError.Code.SAVING_NOVO_PEN_FAILED;
                    SdkError error = new SdkError( "FAILED saving NovoPen", e, code );
                    mainThread.model.setError( error );
                }
                return;

            case 6:
                ExecutorKey executorKey;

                SdkStateHolder stateHolder = (SdkStateHolder) arg1;

                HandlerExecutor executor = (HandlerExecutor) arg3;

                StateListener listener = (StateListener) arg2;
                executorKey = new ExecutorKey( listener, executor );
                // The listener is added before anything is dispatched, so it is registered for
                // later updates too. Code 20 is sent with the current state and code 21 with a
                // pending error.
                stateHolder.listeners.add( executorKey );

                NovoPenState novoPenState = stateHolder.state;
                executor.execute( new DispatchRunnable( 20, executorKey, novoPenState ) );
                SdkStateHolder state = stateHolder;
                if( state.error != null )
                {
                    // A pending error is delivered once to the new listener, then cleared.
                    SdkError error = stateHolder.error;
                    executor.execute( new DispatchRunnable( 21, executorKey, error ) );
                    stateHolder.error = null;
                }
                return;

            case 7:
                SdkStateHolder nfcHolder = (SdkStateHolder) arg1;

                NovoPenState currentState = nfcHolder.state;
                NovoPenNfc novoPenNfc1 = currentState.nfc;
                NovoPenNfc novoPenNfc2 = (NovoPenNfc) arg2;

                // This is a reference comparison. The state is rebuilt only when a different tag
                // object arrives, so passing the same object again causes no update.
                if( novoPenNfc1 != novoPenNfc2 )
                {
                    List list = currentState.scannedPens;

                    // The scanned list is copied so the new state does not share its list with the
                    // old one. Every field except the tag and the action carries over unchanged.
                    NovoPenState novoPenState1 = new NovoPenState( novoPenNfc2, currentState.pen,
                                                                   new ArrayList( list ),
                                                                   currentState.managerState, currentState.scanning, currentState.nfcState,
                                                                   (SdkModel.Action) arg3 );
                    nfcHolder.updateState( novoPenState1 );
                }
                return;

            default:
                SdkStateHolder holder = (SdkStateHolder) arg1;

                NovoPenState state1 = holder.state;
                // Keeps the tag, pen, manager state and NFC state, but empties the scanned list,
                // sets scanning to false and takes arg2 as the new action.
                NovoPenState state2 = new NovoPenState(
                        state1.nfc,
                        state1.pen,
                        new ArrayList(),
                        state1.managerState,
                        false,
                        state1.nfcState,
                        (SdkModel.Action) arg2
                );
                holder.updateState(
                        state2
                );

                // arg3 is the exception from the failed store load, kept as the cause of the
                // error.
                SdkError.Code loadSetDatesError = SdkError.Code.FAILED_LOADING_REGISTERED_NOVO_PENS;
                Exception e = (Exception) arg3;
                SdkError error = new SdkError(
                        "FAILED loading registered NovoPens",
                        e,
                        loadSetDatesError
                );
                holder.setError(error);
        }
    }
}
