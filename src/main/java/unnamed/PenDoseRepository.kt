package unnamed

import com.torvodor.app.database.pas.PenDatabaseSqlLiteImpl

/** The pen database (App.dataGateway) under the name the pen coroutines use for it. */
typealias PenDoseRepository = PenDatabaseSqlLiteImpl
