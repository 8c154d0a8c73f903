package lyrics

import app.player.ReadOnlyNodeList

// Skips the lines that end before the given beat.
fun ReadOnlyNodeList<LineLayout>.findLineAt(
    beat: Int
): ReadOnlyNodeList.Node<LineLayout>? {
    var node: ReadOnlyNodeList.Node<LineLayout>? = firstOrNull()
    // A line ending exactly at beat counts as a match; null when none remains.
    while (node != null && node.value.endBeat < beat) {
        node = node.next
    }
    return node
}
