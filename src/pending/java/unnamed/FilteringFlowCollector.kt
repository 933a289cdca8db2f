package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringFlowCollector(private val collector: FlowCollector<HardwareFoldingFeature>, private val filter: ComparisonOrder) : FlowCollector<ItemList> {

    // Forwards the first fold feature of each list, skipping lists without one.
    override suspend fun emit(value: ItemList) {
        val value0 = value.displayFeatures
        val predicate = { item: Any? ->
            item is HardwareFoldingFeature
        }
        val selected = value0.firstOrNull(predicate) as? HardwareFoldingFeature
        // Lists without a FoldFeature emit nothing, so downstream may see fewer values than
        // upstream.
        selected ?: return
        collector.emit(selected)
        return
    }
}
