package unnamed

import com.jaldalin.penabstractionservice.PenAbstractionService

/** The pen service (App.sessionSupervisor) under the name the pen coroutines use for it. */
typealias AppDatabase = PenAbstractionService
