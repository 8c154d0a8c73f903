package lyrics

import app.player.ReadOnlyNodeList
import sn.s_2

// Skips the lines that end before the given beat.
fun ReadOnlyNodeList<LineLayout>.findLineAt(
    beat: Int
): ReadOnlyNodeList.Node<LineLayout>? {
    var node: ReadOnlyNodeList.Node<LineLayout>? = s_2.l0(this)
    // A line ending exactly at beat counts as a match; null when none remains.
    while (node != null && node.value.endBeat < beat) {
        node = node.next
    }
    return node
}
