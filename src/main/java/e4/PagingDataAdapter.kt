package e4

typealias PagingDataAdapter<T, VH> = androidx.paging.PagingDataAdapter<T, VH>
