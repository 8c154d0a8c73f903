package e4

typealias PagingData<T> = androidx.paging.PagingData<T>
