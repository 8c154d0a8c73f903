/*
 * Holds a list's elements as a doubly linked chain of nodes and exposes the nodes themselves, so a
 * caller holding one element can step to its previous and next neighbours. The chain is filled in
 * order at construction, and appendElement can extend it afterwards. iterator, contains and
 * containsAll each copy the chain into a fresh list first, so each costs a full walk.
 */
package app.player

import java.util.LinkedList

class ReadOnlyNodeList<T> (list: List<T>): Collection<ReadOnlyNodeList.Node<T>> {

    private var head: Node<T>? = null
    private var tail: Node<T>? = null
    override var size: Int = 0

    init {
        list.forEach {
            appendElement(it)
        }
    }

    /**
     * Each append walks from head to the last node, so building from n elements takes O(n²) steps;
     * on an empty chain current stays null and the new node becomes both head and tail with no
     * previous node.
     */
    fun appendElement(element: T) {
        var current: Node<T>? = head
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

    override fun containsAll(elements: Collection<Node<T>>): Boolean {
        val list = mutableListOf<Node<T>>()
        var current: Node<T>? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        return list.containsAll(elements)
    }

    /**
     * Node does not override equals, so membership means the very same node instance, not an equal
     * value.
     */
    override fun contains(element: Node<T>): Boolean {
        val list = mutableListOf<Node<T>>()
        var current: Node<T>? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        return list.contains(element)
    }

    override fun isEmpty(): Boolean {
        return head == null
    }

    /**
     * The iterator runs over a copy made at call time, so nodes appended during iteration are not
     * visited.
     */
    override fun iterator(): Iterator<Node<T>> {
        val list = mutableListOf<Node<T>>()
        var current: Node<T>? = head
        while (current != null) {
            list.add(current)
            current = current.next
        }
        return LinkedList(list).iterator()
    }

    class Node<T> (
        val value: T,
        var previous: Node<T>? = null,
        var next: Node<T>? = null
    )
}
