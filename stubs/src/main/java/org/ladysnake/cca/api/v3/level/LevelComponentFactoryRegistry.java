// Stand-in for Cardinal Components' LevelComponentFactoryRegistry.
package org.ladysnake.cca.api.v3.level;

import net.minecraft.class_5217;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentFactory;
import org.ladysnake.cca.api.v3.component.ComponentKey;

public interface LevelComponentFactoryRegistry {
	<C extends Component> void register(ComponentKey<C> key, ComponentFactory<class_5217, ? extends C> factory);
}
