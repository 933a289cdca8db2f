package unnamed

/** How a captured type was captured: kotlin-reflect's capture status. */
typealias AnnotationKind = kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
