/*
 * Checks edge cases of the project's own LinkedList: inserting at index size appends, also into an
 * empty list, set returns the replaced element, and a list iterator handles what its add inserts.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.ListIterator;

import org.junit.jupiter.api.Test;

import torraro.colourful_portals.general_util.LinkedList;

class LinkedListTest {
	@Test
	void insertingAtTheSizeAppendsAndSetReturnsTheReplacedElement() {
		LinkedList<String> list = new LinkedList<>();
		list.add(0, "a");
		list.add(1, "b");
		list.addAll(2, List.of("c", "d"));
		assertEquals(List.of("a", "b", "c", "d"), List.copyOf(list));
		LinkedList<String> empty = new LinkedList<>();
		empty.addAll(0, List.of("x", "y"));
		assertEquals(List.of("x", "y"), List.copyOf(empty));

		assertEquals("b", list.set(1, "B"));
		assertEquals("B", list.get(1));
	}

	@Test
	void theListIteratorStartsAtTheEndAndStepsOverWhatItAdds() {
		LinkedList<String> list = new LinkedList<>();
		list.addAll(List.of("a", "c"));
		// Index 2 on a two-element list starts past the last element, so previous walks back c,
		// then a.
		ListIterator<String> fromEnd = list.listIterator(2);
		assertEquals("c", fromEnd.previous());
		assertEquals("a", fromEnd.previous());

		ListIterator<String> iterator = list.listIterator();
		iterator.next();
		iterator.add("b");
		// After next gave a and add inserted b, the cursor sits after b, so the next index is 2
		// and next gives c.
		assertEquals(2, iterator.nextIndex());
		assertEquals("c", iterator.next());
		iterator.add("d");
		// Right after add, previous returns the element just added.
		assertEquals("d", iterator.previous());
		assertEquals(List.of("a", "b", "c", "d"), List.copyOf(list));

		ListIterator<String> intoEmpty = new LinkedList<String>().listIterator();
		intoEmpty.add("x");
		assertFalse(intoEmpty.hasNext());
		assertEquals("x", intoEmpty.previous());
	}
}
