package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector(private val collector: FlowCollector<FoldFeature>, private val filter: ComparisonOrder) : FlowCollector<ItemList> {

    // Forwards the first fold feature of each list, skipping lists without one.
    override suspend fun emit(value: ItemList) {
        val value0 = value.items
        val predicate = { item: Any? ->
            item is FoldFeature
        }
        val selected = value0.firstOrNull(predicate) as? FoldFeature
        // Lists without a FoldFeature emit nothing, so downstream may see fewer values than
        // upstream.
        selected ?: return
        collector.emit(selected)
        return
    }
}
