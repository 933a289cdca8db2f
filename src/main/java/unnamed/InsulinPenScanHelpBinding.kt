package unnamed

/** The scan help page's binding under the name the page uses. */
typealias InsulinPenScanHelpBinding = FragmentInsulinPenScanHelpBinding
