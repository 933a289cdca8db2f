package unnamed

/** What an activity's injection hook (PenDialogActivity.inject) receives. */
interface ActivityComponent
