/*
 * Describes the report-settings menu entry, which opens TargetRangeFragment and counts as complete
 * only when both preference stores hold a saved key.
 */
package unnamed;

import android.content.Context;

import com.jaldalin.app.cn.R;

import io.reactivex.rxjava3.core.Observable;

public final class ReportSettingsProvider implements MenuItemDescriptor {
   public Interactor firstSource;
   public Interactor secondSource;
   public ReportRelay reportRelay;

   @Override
   public final Class getFragmentClass() {
      return TargetRangeFragment.class;
   }

   @Override
   public final int getTitle() {
      return R.string.report_settings;
   }

   @Override
   public final boolean isComplete() {
      return ((PreferenceWriter) this.firstSource).store.hasSavedKey() && ((PreferenceWriter) this.secondSource).store.hasSavedKey();
   }

   @Override
   public final String getSummary(Context context) {
      // A null context yields null. Otherwise combineLatest waits until both stores and the relay
      // source have each emitted, and blockingFirst holds the calling thread until then.
      return context != null ? (String) Observable.combineLatest(((Observable) ((PreferenceWriter) this.firstSource).store.f).compose(this.reportRelay), ((Observable) ((PreferenceWriter) this.secondSource).store.f).compose(this.reportRelay), this.reportRelay.source.hide().map(new MapFunction(29)).map(new ResourceStringMapper(context, 0)), new TaggedDispatcher(24, context)).blockingFirst() : null;
   }
}
