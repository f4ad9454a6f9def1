// Stand-in for Cardinal Components' ComponentFactory.
package org.ladysnake.cca.api.v3.component;

public interface ComponentFactory<T, C extends Component> {
	C createComponent(T target);
}
