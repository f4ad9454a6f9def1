// Stand-in for Cardinal Components' LevelComponentInitializer.
package org.ladysnake.cca.api.v3.level;

public interface LevelComponentInitializer {
	void registerLevelComponentFactories(LevelComponentFactoryRegistry registry);
}
