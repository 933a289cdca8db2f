package unnamed

/** What a pen list load reads from: the provider of the pen repository. */
class ScanHolder(val provider: Provider) {
    /** Gives the pen repository the pens are loaded from. */
    class Provider(val repository: PenRepository)
}
