/*
 * Implements java.util.List as a doubly linked chain of Node objects. The list keeps only the
 * head, and each Node holds its neighbours and a back reference to its list. Structural edits go
 * through Node's insertBefore, insertAfter and remove, which also move headNode when the head
 * changes, so the list and its nodes share that field. Nothing caches the length: size, index
 * lookups and appends all walk from the head. Removed nodes keep their links and are flagged
 * orphaned, which lets a loop continue from a removed node and lets the list iterator recover its
 * position after removals made elsewhere.
 */
package torraro.colourful_portals.general_util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import torraro.colourful_portals.ColourfulPortalsMod;

public class LinkedList<E> implements List<E> {
    /**
     * Package-visible so Node can replace it when the head is inserted before or removed; null
     * exactly when the list is empty.
     */
    Node<E> headNode = null;

    @Override
    public boolean contains(Object o) {
        // Relies on indexOf's Objects.equals comparison, so null elements can be searched for too.
        return indexOf(o) != -1;
    }

    @Override
    public int size() {
        // Counts by walking every node, so each call costs time proportional to the length, and it
        // logs the count at info level through the mod's logger.
        Node<E> node = headNode;
        int size = 0;
        while(node != null) {
            size++;
            node = node.getNext();
        }
        ColourfulPortalsMod.LOGGER.info(size + "");
        return size;
    }

    @Override
    public boolean isEmpty() {
        // Unlike size, answers without walking, since an empty list is exactly one with no head.
        return headNode == null;
    }

    @NotNull
    @Override
    public Iterator<E> iterator() {
        // This iterator only moves forward and does not override remove, so remove falls back to
        // the Iterator interface default, which throws UnsupportedOperationException.
        return new LinkedListIterator<>(this);
    }

    @NotNull
    @Override
    public Object @NotNull [] toArray() {
        // The array is sized by one full walk in size, and a second walk then copies the values in
        // order.
        Object[] objects = new Object[size()];
        Node<E> node = headNode;
        int index = 0;
        while(node != null) {
            objects[index] = node.getValue();
            node = node.getNext();
            index++;
        }
        return objects;
    }

    @NotNull
    @Override
    public <T> T @NotNull [] toArray(@NotNull T[] a) {
        int size = size();
        // Reuses the caller's array when it is large enough; otherwise it allocates one of the
        // same component type, sized exactly to the list.
        if(size > a.length) {
            //noinspection unchecked
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), size);
        }
        Object[] result = a;
        Node<E> node = headNode;
        int index = 0;
        while(node != null) {
            // may throw exception
            result[index] = node.getValue();
            node = node.getNext();
            index++;
        }
        // When the caller's array was larger, the slot right after the last element is set to null
        // so the caller can spot the end. For example, with three elements and a five-slot array,
        // a[3] becomes null and a[4] is left as it was.
        if(size != a.length) {
            a[index] = null;
        }
        return a;
    }

    @Override
    public boolean add(E e) {
        // The first element becomes the head directly, because Node insertion needs an existing
        // node to attach to.
        if(headNode == null) {
            headNode = new Node<>(e, this);
            return true;
        }
        // Appending walks to the tail every time, so building a list of n elements with add takes
        // time quadratic in n.
        Node<E> node = getLastNode(headNode);
        node.insertAfter(e);
        return true;
    }

    @NotNull
    private Node<E> getLastNode(@NotNull Node<E> start) {
        Node<E> node = start;
        while(node.getNext() != null) {
            node = node.getNext();
        }
        return node;
    }

    @Override
    public boolean remove(Object o) {
        // Only the first node equal to o is unlinked; Node.remove moves headNode on when the head
        // itself is removed.
        Node<E> node = headNode;
        while(node != null) {
            if(Objects.equals(node.getValue(), o)) {
                node.remove();
                return true;
            }
            node = node.getNext();
        }
        return false;
    }

    @Override
    public boolean containsAll(@NotNull Collection<?> c) {
        for(Object o : c) {
            if(!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(@NotNull Collection<? extends E> c) {
        // An empty list has no node to insert after, so a temporary head holding null is made, the
        // elements are appended after it, and then it is removed, which hands the head to the
        // first real element. With an empty c, removing the temporary node leaves headNode null
        // again.
        if(headNode == null) {
            headNode = new Node<>(null, this);
            Node<E> startNode = headNode;
            Node<E> currNode = startNode;
            for(E o : c) {
                currNode.insertAfter(o);
                currNode = currNode.getNext();
            }
            startNode.remove();
            return true;
        }
        // Each element is inserted after the one added just before it, so the order of c is kept.
        Node<E> currNode = getLastNode(headNode);
        for(E o : c) {
            currNode.insertAfter(o);
            currNode = currNode.getNext();
        }
        return true;
    }

    @Override
    public boolean addAll(int index, @NotNull Collection<? extends E> c) {
        if(c.isEmpty()) {
            return false;
        }
        // An index equal to the size gives a null node from getNode, which falls back to appending
        // at the end.
        Node<E> node = getNode(index);
        if(node == null) {
            return addAll(c);
        }
        // Inserting each element right before the same node keeps the order of c. With [a, b],
        // index 1 and c = [x, y], x goes before b giving [a, x, b], then y goes before b giving
        // [a, x, y, b].
        for(E e : c) {
            node.insertBefore(e);
        }
        return true;
    }

    @Override
    public boolean removeAll(@NotNull Collection<?> c) {
        if(headNode == null) {
            return false;
        }
        boolean ret = false;
        Node<E> currNode = headNode;
        while(currNode != null) {
            // Stepping to getNext after remove works because a removed node keeps its own next
            // link. The result is true if at least one node was removed.
            if(c.contains(currNode.getValue())) {
                currNode.remove();
                ret = true;
            }
            currNode = currNode.getNext();
        }
        return ret;
    }

    @Override
    public boolean retainAll(@NotNull Collection<?> c) {
        if(headNode == null) {
            return false;
        }
        boolean ret = false;
        Node<E> currNode = headNode;
        while(currNode != null) {
            // Uses the same walk as removeAll, but unlinks nodes whose value c does not contain.
            if(!c.contains(currNode.getValue())) {
                currNode.remove();
                ret = true;
            }
            currNode = currNode.getNext();
        }
        return ret;
    }

    @Override
    public void clear() {
        // Always throws, so emptying the list has to go through remove, removeAll or retainAll.
        throw new UnsupportedOperationException();
    }

    @Override
    public E get(int index) {
        return getNode(index).getValue();
    }

    /**
     * Walks index steps from the head and throws only when it would step past a null. An index
     * equal to the size therefore returns null instead of throwing, which add, addAll and
     * listIterator treat as the end of the list. Example: on a two-element list, index 2 returns
     * null and index 3 throws.
     */
    public Node<E> getNode(int index) {
        Node<E> node = headNode;
        for(int i = 0; i < index; i++) {
            if(node == null) {
                throw new IndexOutOfBoundsException(index);
            }
            node = node.getNext();
        }
        return node;
    }

    @Override
    public E set(int index, E element) {
        Node<E> node = getNode(index);
        E previous = node.getValue();
        node.setValue(element);
        return previous;
    }

    @Override
    public void add(int index, E element) {
        Node<E> node = getNode(index);
        if(node == null) {
            add(element);
        } else {
            node.insertBefore(element);
        }
    }

    @Override
    public E remove(int index) {
        // The value is read after remove, which works because Node.remove leaves the node's value
        // in place.
        Node<E> node = getNode(index);
        node.remove();
        return node.getValue();
    }

    @Override
    public int indexOf(Object o) {
        int index = 0;
        Node<E> node = headNode;
        while(node != null) {
            if(Objects.equals(node.getValue(), o)) {
                return index;
            }
            node = node.getNext();
            index++;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        // Scans the whole list and overwrites ret at each match, so the last match is the one
        // returned.
        int ret = -1;
        int index = 0;
        Node<E> node = headNode;
        while(node != null) {
            if(Objects.equals(node.getValue(), o)) {
                ret = index;
            }
            node = node.getNext();
            index++;
        }
        return ret;
    }

    @NotNull
    @Override
    public ListIterator<E> listIterator() {
        return new LinkedListListIterator<>(this);
    }

    @NotNull
    @Override
    public ListIterator<E> listIterator(int index) {
        LinkedListListIterator<E> iterator = new LinkedListListIterator<>(this);
        // Places the cursor just before the node at index. At the end position the previous side
        // is the tail, and on an empty list both sides stay null.
        iterator.nextNode = getNode(index);
        iterator.previousNode = iterator.nextNode != null ? iterator.nextNode.getPrevious() : headNode != null ? getLastNode(headNode) : null;
        return iterator;
    }

    @NotNull
    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    public Node<E> getNodeOf(E content) {
        Node<E> node = headNode;
        while(node != null) {
            if(Objects.equals(node.getValue(), content)) {
                return node;
            }
            node = node.getNext();
        }
        return null;
    }

    private static class LinkedListIterator<E> implements Iterator<E> {
        /**
         * Points at the node the next call will return; it becomes null once the walk passes the
         * tail.
         */
        private Node<E> nextNode;

        public LinkedListIterator(@NotNull LinkedList<E> linkedList) {
            this.nextNode = linkedList.headNode;
        }

        @Override
        public boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public E next() {
            if(nextNode == null) {
                throw new IndexOutOfBoundsException();
            }
            E value = nextNode.getValue();
            nextNode = nextNode.getNext();
            return value;
        }
    }

    /**
     * Keeps the cursor as the pair of nodes around it, so after a removal made elsewhere
     * tryFixOrphans can rebuild a missing side from the one still linked.
     */
    private static class LinkedListListIterator<E> implements ListIterator<E> {
        @Nullable
        private Node<E> nextNode;
        @Nullable
        private Node<E> previousNode;
        /**
         * True after next and false after previous. It decides whether remove and set act on
         * previousNode or nextNode, whichever holds the node most recently returned.
         */
        private boolean lastNext = true;
        private final LinkedList<E> linkedList;

        public LinkedListListIterator(@NotNull LinkedList<E> linkedList) {
            this.nextNode = linkedList.headNode;
            this.previousNode = null;
            this.linkedList = linkedList;
        }

        @Override
        public boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public E next() {
            tryFixOrphans();
            if(nextNode == null) {
                throw new IndexOutOfBoundsException();
            }
            E value = nextNode.getValue();
            previousNode = nextNode;
            nextNode = nextNode.getNext();
            lastNext = true;
            return value;
        }

        @Override
        public boolean hasPrevious() {
            return previousNode != null;
        }

        @Override
        public E previous() {
            tryFixOrphans();
            if(previousNode == null) {
                throw new IndexOutOfBoundsException();
            }
            E value = previousNode.getValue();
            nextNode = previousNode;
            previousNode = previousNode.getPrevious();
            lastNext = false;
            return value;
        }

        @Override
        public int nextIndex() {
            tryFixOrphans();
            if(nextNode == null) {
                return linkedList.size();
            }
            // Computed by walking from the head, so index queries cost time proportional to the
            // position.
            return linkedList.indexOfNode(nextNode);
        }

        @Override
        public int previousIndex() {
            tryFixOrphans();
            if(previousNode == null) {
                return -1;
            }
            return linkedList.indexOfNode(previousNode);
        }

        @Override
        public void remove() {
            tryFixOrphans();
            // After next, the returned node is previousNode. It is unlinked, and the cursor's left
            // side moves to its earlier neighbour, read from the removed node's retained links.
            if(lastNext) {
                if(previousNode == null) {
                    throw new IllegalStateException();
                }
                previousNode.remove();
                previousNode = previousNode.getPrevious();
            } else {
                if(nextNode == null) {
                    throw new IllegalStateException();
                }
                nextNode.remove();
                nextNode = nextNode.getNext();
            }
        }

        @Override
        public void set(E e) {
            tryFixOrphans();
            if(lastNext) {
                if(previousNode == null) {
                    throw new IllegalStateException();
                }
                previousNode.setValue(e);
            } else {
                if(nextNode == null) {
                    throw new IllegalStateException();
                }
                nextNode.setValue(e);
            }
        }

        @Override
        public void add(E e) {
            tryFixOrphans();
            // The new element goes right before the cursor, so a following next returns the same
            // element it would have returned before the call.
            if(nextNode != null) {
                nextNode.insertBefore(e);
                previousNode = nextNode.getPrevious();
            } else if(previousNode != null) {
                previousNode.insertAfter(e);
                previousNode = previousNode.getNext();
            } else {
                linkedList.add(e);
                // The cursor now sits after the only element, so previous() returns the element
                // just added.
                previousNode = linkedList.headNode;
            }
        }

        /**
         * Runs before each cursor operation and replaces a removed side of the cursor through the
         * other side's live link. Example: with [a, b, c] and the cursor between a and b, removing
         * a elsewhere orphans previousNode, so it becomes b's previous, which is now null. If no
         * live side remains, the position cannot be recovered and ConcurrentModificationException
         * is thrown.
         */
        private void tryFixOrphans() {
            if(previousNode != null && previousNode.orphaned()) {
                if(nextNode == null || nextNode.orphaned()) {
                    throw new ConcurrentModificationException("Node was concurrently deleted!");
                }
                previousNode = nextNode.getPrevious();
            }
            if(nextNode != null && nextNode.orphaned()) {
                if(previousNode == null || previousNode.orphaned()) {
                    throw new ConcurrentModificationException("Node was concurrently deleted!");
                }
                nextNode = previousNode.getNext();
            }
        }
    }

    /**
     * Matches by identity rather than equals, so duplicate values still resolve to the exact node
     * the cursor holds.
     */
    private int indexOfNode(Node<E> needle) {
        int index = 0;
        Node<E> node = headNode;
        while(node != null) {
            if(node == needle) {
                return index;
            }
            node = node.getNext();
            index++;
        }
        return -1;
    }
}
