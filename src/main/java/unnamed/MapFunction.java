package unnamed;

import com.torvodor.app.network.NetworkService;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0: a field's text as a String; kind 8: the daily graph's report as the days that have data;
 * kind 13: the minor check's answer as a Boolean; kind 28: a
 * checked account-server call that got through ends as SUCCESSFUL.
 */
public final class MapFunction implements Function {
    public final int kind;

    public MapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return obj.toString();
            case 8:
                return Observable.just(((ListWrapper) ((ChartPair) obj).header).days.dates);
            case 13:
                return (Boolean) obj;
            case 28:
                return NetworkService.Completion.SUCCESSFUL;
            default:
                throw new IllegalArgumentException("No mapping of kind " + this.kind);
        }
    }
}
