/*
 * One class that plays several unrelated roles, chosen by the constructor used, with the general
 * fields owner, payload, data and source holding different things in each role. It can be a tab
 * binder that adds one titled tab per adapter item, a request writer that buffers one payload,
 * reports its size to trackers and sends it with the headers on close, or a cache-entry handle
 * whose cancelSafely closes the sink once and aborts the editor. The remaining constructors and
 * create only fill the fields for a serializer-related role. Each method casts the fields to the
 * types of its own role, so it fits only instances built by the matching constructor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torvodor.app.ui.stats.StatsActivity;

import java.io.IOException;
import java.util.List;

public final class PendingCallTask implements OutputWriter {
        public Object owner;
        public Object payload;
        public Object data;
        public final Object source;
        /**
         * Closed flag for the writer and cache roles; in the serializer roles it holds the boolean
         * passed in instead.
         */
        public boolean closed;

        public PendingCallTask(TabLayout b1, ViewPager2 c, StatsTabTitles d) {
                this.owner = b1;
                this.source = c;
                this.data = d;
        }

        /**
         * The SerializedString is built from uz.simpleName when there is one and is null
         * otherwise; payload stays null.
         */
        public static PendingCallTask create(X40 x, PropertyLabel uz, ClassBinding kz, boolean z) {
                String str = null;
                if (uz != null) {
                        str = uz.simpleName;
                }
                return new PendingCallTask(x, str != null ? new SerializedString(str) : null, kz, null, z);
        }

        public void bindTabs() {
                TabLayout tabLayout = (TabLayout) this.owner;
                tabLayout.j();
                // The tab constructor leaves payload unset, so the adapter must be assigned to it
                // beforehand; while it is null, only tabLayout.j() runs.
                androidx.recyclerview.widget.RecyclerView.Adapter adapter = (androidx.recyclerview.widget.RecyclerView.Adapter) this.payload;
                if (adapter != null) {
                        int itemCount = adapter.getItemCount();
                        for (int i = 0; i < itemCount; i++) {
                                com.google.android.material.tabs.b tab = tabLayout.i();
                                StatsTabTitles titleProvider = (StatsTabTitles) this.data;
                                titleProvider.getClass();
                                List list = StatsActivity.reportTypes;
                                StatsActivity statsActivity = (StatsActivity) titleProvider.host;
                                statsActivity.getClass();
                                // The title for tab i comes from StatsActivity.reportTypes, so the
                                // adapter must not report more items than that list holds.
                                String string = statsActivity.getString(((StatsPage) StatsActivity.reportTypes.get(i)).titleRes);
                                // When tab.c is empty and the title is not, the title also becomes
                                // tab.g's content description.
                                if (TextUtils.isEmpty(tab.c) && !TextUtils.isEmpty(string)) {
                                        tab.g.setContentDescription(string);
                                }
                                tab.b = string;
                                TabLayout.TabView tabView = tab.g;
                                if (tabView != null) {
                                        tabView.d();
                                }
                                tabLayout.b(tab, false);
                        }
                        if (itemCount > 0) {
                                // The pager's page is clamped to the last tab index. Example:
                                // current item 5 with 3 tabs gives min(5, 2) = 2, and tab 2 is
                                // selected if it is not already.
                                int tabCount = tabLayout.getTabCount() - 1;
                                int min = Math.min(((ViewPager2) this.source).getCurrentItem(), tabCount);
                                if (min != tabLayout.getSelectedTabPosition()) {
                                        tabLayout.k(tabLayout.h(min), true);
                                }
                        }
                }
        }

        @Override
        public void close() {
                this.closed = true;
                // The state check is given whether data holds bytes, that is, whether write ran
                // before close; the headers and payload then go to the stream's sink together.
                AppPrefs.checkStateText("Lack of request message. GET request is only supported for unary requests", ((byte[]) this.data) != null);
                HttpCallStream stream = (HttpCallStream) (AbstractCallStream) this.payload;
                stream.sink.writeHeaders((RequestHeaders) this.owner, (byte[]) this.data);
                // Both references are dropped once the request is sent.
                this.data = null;
                this.owner = null;
        }

        @Override
        public void flush() {
        }

        @Override
        public boolean isClosed() {
                return this.closed;
        }

        @Override
        public void writeInt(int i) {
        }

        @Override
        public OutputWriter withOptions(ServiceProvider2 options) {
                return this;
        }

        @Override
        public void write(MessageInput pa) {
                // The check is given whether data is still null, so the payload is read only once
                // per instance.
                AppPrefs.checkStateText("writePayload should not be called multiple times", ((byte[]) this.data) == null);
                try {
                        // Reads the whole message into memory; every tracker is then told the byte
                        // length through each of its four callbacks.
                        this.data = StreamBytes.readAll(pa);
                        AuthorityInfo authorityInfo = (AuthorityInfo) this.source;
                        nq[] tracers = authorityInfo.trackers;
                        int length = tracers.length;
                        for (int i = 0; i < length; i++) {
                                tracers[i].i(0);
                        }
                        byte[] bArr = (byte[]) this.data;
                        // The same byte length is passed as both size arguments.
                        long length2 = bArr.length;
                        long length3 = bArr.length;
                        nq[] tracers2 = authorityInfo.trackers;
                        int length4 = tracers2.length;
                        for (int i2 = 0; i2 < length4; i2++) {
                                tracers2[i2].j(length2, length3, 0);
                        }
                        long length5 = ((byte[]) this.data).length;
                        for (nq tracer : authorityInfo.trackers) {
                                tracer.k(length5);
                        }
                        long length6 = ((byte[]) this.data).length;
                        for (nq tracer2 : authorityInfo.trackers) {
                                tracer2.l(length6);
                        }
                } catch (IOException e) {
                        // An IOException while reading the message reaches the caller as an
                        // unchecked RuntimeException.
                        throw new RuntimeException(e);
                }
        }

        public void cancelSafely() {
                // Locking on the ResponseCache makes the closed test and set happen once, so a
                // second call returns early and the sink is closed only once.
                synchronized (((ResponseCache) this.payload)) {
                        if (this.closed) {
                                return;
                        }
                        this.closed = true;
                }
                // The sink is closed quietly and an IOException from abort is ignored, so
                // cancelling does not throw these.
                CoroutineFunctionHelper.closeQuietly((DataSink) this.source);
                try {
                        ((CacheEditor) this.owner).abort();
                } catch (IOException unused) {
                }
        }

        public PendingCallTask(X40 b1, SerializedString c, ClassBinding d, JsonSerializer e, boolean a) {
                this.owner = b1;
                this.source = c;
                this.data = d;
                this.payload = e;
                this.closed = a;
        }

        /**
         * closed, data and payload are copied from the FilterKey's enabled, value and extra.
         */
        public PendingCallTask(PendingCallTask c, FilterKey w, JsonSerializer b1) {
                this.source = c;
                this.owner = b1;
                this.closed = w.enabled;
                this.data = w.value;
                this.payload = w.extra;
        }

        public PendingCallTask(ResponseCache e, CacheEditor b1) {
                this.payload = e;
                this.owner = b1;
                // Sink 1 of the editor is opened here, and the CacheWriteSink wrapping it gets a
                // reference to this task before construction ends.
                this.source = b1.newSink(1);
                this.data = new CacheWriteSink(e, this, (DataSink) this.source);
        }

        public PendingCallTask(AbstractCallStream e, RequestHeaders b1, AuthorityInfo c) {
                this.payload = e;
                // Headers are required; data stays null until write stores the payload.
                AppPrefs.checkNotNull(b1, "headers");
                this.owner = b1;
                this.source = c;
        }
}
