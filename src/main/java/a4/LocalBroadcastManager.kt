package a4

typealias LocalBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager
