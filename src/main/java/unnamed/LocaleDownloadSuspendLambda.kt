/*
 * Fetches agreements and remote contents for the preferred locale and, while some agreements
 * remain unaccepted, again for a differing session locale, then builds the agreements and calls
 * the optional callback. Each step runs in its own coroutineScope, which returns only after its
 * child coroutines finish, so the steps run in order.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class LocaleDownloadSuspendLambda(
  private val manager: AgreementManager,
  private val onComplete: SyncCompletionCallback?
) {
  suspend fun download() {
    val preferredLocale = manager.preferencesHolder.getLanguageTag()
    manager.logger.log("Downloading contents for locale... $preferredLocale")

    coroutineScope {
      FetchAgreementsCoroutine(
        manager,
        preferredLocale
      )()
    }
    coroutineScope {
      manager.fetchRemoteContents(
        preferredLocale
      )
    }
    // While agreements are still pending, also fetch for the session locale if it differs
    if (!manager.areAllAccepted()) {
      val sessionLocale = manager.sessionId
      // When both locales match, this branch is skipped, so the same locale is not fetched twice.
      if (sessionLocale != preferredLocale) {
        coroutineScope {
          FetchAgreementsCoroutine(
            manager,
            sessionLocale
          )()
        }
        coroutineScope {
          manager.fetchRemoteContents(
            manager.sessionId
          )
        }
      }
    }

    manager.logger.log("Successfully download version and contents!")

    manager.buildAgreements()

    onComplete?.onComplete()
  }
}
