package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torvodor.app.insulinpens.models.Pen;
import com.torvodor.app.insulinpens.models.PenInfo;

import java.util.ArrayList;
import java.util.List;

public final class ContextHolder extends BaseAnimator {

    public final ArrayList entries;
    public final kotlin.sequences.Sequence formatter;
    /** In the connection-slot role: the inner slot whose executor runs its shutdown. */
    public ExecutorCarrier carrier;
    public ClientConfigHolder channel;
    public LazyPenDetails attributes;

    /** A connection slot of channel: its shutdown runs on the channel's serial executor. */
    public ContextHolder(ClientConfigHolder channel, LazyPenDetails attributes) {
        this.entries = null;
        this.formatter = null;
        this.channel = channel;
        this.attributes = attributes;
        this.carrier = new ExecutorCarrier(channel.serialExecutor);
    }

    /** A connection slot moves no view; only the slide transitions' animators have an offset. */
    @Override
    public final float calculateOffset(View view, ViewGroup group) {
        throw new UnsupportedOperationException("A connection slot has no slide offset");
    }

    /**
     * One pen per PenModelType in enum order, resolved against context once here.
     */
    public ContextHolder(final Context context) {
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final PenModelType updateFeature : PenModelType.values()) {
            list.add(updateFeature.toPenInfo(context));
        }
        this.entries = list;
        InsulinTypeRepositoryCompanion.Companion.getClass();
        // Built once from the constructor's context.
        this.formatter = InsulinTypeRepositoryCompanion.getInsulinTypes(context);
    }

    /** The colours of the pen model with this name (case ignored), in a new list; empty when no model has it. */
    public final List<Pen> findPenInfo(String penName) {
        for (final Object entry : entries) {
            final PenInfo info = (PenInfo) entry;
            if (info.getName().equalsIgnoreCase(penName)) {
                return new ArrayList<Pen>(info.getSupportedColors());
            }
        }
        return new ArrayList<Pen>();
    }
}
