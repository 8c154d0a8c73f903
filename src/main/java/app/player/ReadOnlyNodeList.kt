package app.player

import java.util.LinkedList

/**
 * Nodes keep previous and next links, and size counts appends.
 */
class ReadOnlyNodeList (list: List<Any>): Collection<ReadOnlyNodeList.Node> {

    private var head: Node? = null
    private var tail: Node? = null
    override var size: Int = 0

    init {
        list.forEach {
            appendElement(it)
        }
    }

    /**
     * Each append walks from head, so building from n items takes O(n²) steps. Null values are
     * accepted here even though the constructor list holds none.
     */
    fun appendElement(element: Any?) {
        var current: Node? = head
        val newNode = Node(element)
        newNode.next = null
        // Walk to the last node so the new one can be linked behind it
        while (current?.next != null) {

            current = current.next
        }
        current?.next = newNode
        newNode.previous = current
        if (current == null) {
            head = newNode
        }
        tail = newNode
        size += 1
    }

    override fun containsAll(elements: Collection<Node>): Boolean {
        val list = mutableListOf<Node>()
        var current: Node? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        return list.containsAll(elements)
    }

    /**
     * Node has no equals override, so matches are by identity and only nodes taken from this list
     * can match.
     */
    override fun contains(element: Node): Boolean {
        val list = mutableListOf<Node>()
        var current: Node? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        return list.contains(element)
    }

    override fun isEmpty(): Boolean {
        return head == null
    }

    override fun iterator(): Iterator<Node> {
        val list = mutableListOf<Node>()
        var current: Node? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        // The iterator walks a copy, so appends made during iteration aren't seen.
        return LinkedList(list).iterator()
    }

    class Node (
        val value: Any?,
        var previous: Node? = null,
        var next: Node? = null
    )
}
