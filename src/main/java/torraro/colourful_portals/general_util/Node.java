/*
 * Holds one element of LinkedList together with its neighbour links and the list it belongs to.
 * Its setters keep both directions of a link in step. insertBefore, insertAfter and remove build
 * on those setters and also update the owning list's headNode. A removed node keeps its value and
 * links but reports orphaned, which is how the list iterator detects removals.
 */
package torraro.colourful_portals.general_util;

import org.jetbrains.annotations.Nullable;

public class Node<E> {
    private Node<E> next = null;
    private Node<E> previous = null;
    private E value;
    private final LinkedList<E> partOf;

    public LinkedList<E> getPartOf() {
        return partOf;
    }

    private boolean orphaned = false;

    protected Node(E value, LinkedList<E> partOf) {
        this.value = value;
        this.partOf = partOf;
    }

    public Node<E> getNext() {
        return next;
    }

    /**
     * Also points the new next back at this node, so one call sets both sides of the link; passing
     * null clears only this side.
     */
    public void setNext(@Nullable Node<E> next) {
        if(next != null) {
            next.previous = this;
        }
        if(next == this) {
            throw new IllegalArgumentException("cycles are not allowed");
        }
        this.next = next;
    }

    public E getValue() {
        return value;
    }

    public void setValue(E value) {
        this.value = value;
    }

    public Node<E> getPrevious() {
        return previous;
    }

    public void setPrevious(@Nullable Node<E> previous) {
        if(previous != null) {
            previous.next = this;
        }
        this.previous = previous;
    }

    public void remove() {
        // The head is moved before unlinking so the list never starts at a removed node.
        if(partOf.headNode == this) {
            if(next != null) {
                partOf.headNode = next;
            } else {
                partOf.headNode = previous;
            }
        }
        if(previous != null) {
            previous.setNext(next);
        }
        if(next != null) {
            next.setPrevious(previous);
        }
        // This node's own next and previous links stay set, so walking on from it still reaches
        // its former neighbours.
        orphaned = true;
    }

    public void insertBefore(E element) {
        Node<E> newNode = new Node<>(element, partOf);
        // The old previous is linked first and then this node, which leaves the new node between
        // them; at the head, previous is null and only headNode needs changing.
        newNode.setPrevious(previous);
        newNode.setNext(this);
        // a node inserted before the head becomes the new head
        if(partOf.headNode == this) {
            partOf.headNode = newNode;
        }
    }

    public void insertAfter(E element) {
        Node<E> newNode = new Node<>(element, partOf);
        // setNext makes the old next point back at the new node, then setPrevious makes this node
        // point forward at it.
        newNode.setNext(next);
        newNode.setPrevious(this);
    }

    public boolean orphaned() {
        return orphaned;
    }
}
