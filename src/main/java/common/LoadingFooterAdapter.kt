package common

/** The list footer that shows the paging load state and retries. */
typealias LoadingFooterAdapter = app.common.RetryLoadStateAdapter
