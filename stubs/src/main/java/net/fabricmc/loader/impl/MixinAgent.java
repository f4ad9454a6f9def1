// Stand-in for Fabric Loader's Mixin launch: a java agent that boots Mixin and applies the configs named in fabric.mod.json files.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class MixinAgent {
	private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/"};

	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		for (String config : StandInLoader.mixinConfigs()) Mixins.addConfiguration(config);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = Service.factory.createTransformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
				if (loader == null || name == null) return null;
				for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
				try {
					String dotted = name.replace('/', '.');
					byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
					return out == bytes ? null : out;
				} catch (Throwable t) {
					// In this stub an error from the Mixin transformer is printed and the class
					// loads untransformed, unlike Fabric Loader, where the error escapes class
					// loading.
					System.err.println("[Mixin] failed to transform " + name);
					t.printStackTrace();
					return null;
				}
			}
		});
	}

	public static final class Service extends MixinServiceAbstract
			implements IClassProvider, IClassBytecodeProvider, IMixinServiceBootstrap, IGlobalPropertyService {
		static IMixinTransformerFactory factory;
		private static final Map<String, Object> PROPERTIES = new ConcurrentHashMap<>();
		private static final ClassLoader CL = ClassLoader.getSystemClassLoader();
		private final IContainerHandle container = new ContainerHandleVirtual("standin");

		record Key(String name) implements IPropertyKey {}

		public String getName() { return "StandIn"; }
		public String getServiceClassName() { return Service.class.getName(); }
		public void bootstrap() {}
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return this; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return container; }
		public InputStream getResourceAsStream(String name) { return CL.getResourceAsStream(name); }

		@Override
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory f) factory = f;
			super.offer(internal);
		}

		@Override
		protected ILogger createLogger(String name) { return new Log(name); }

		public URL[] getClassPath() { return new URL[0]; }
		public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
		public Class<?> findClass(String name, boolean init) throws ClassNotFoundException { return Class.forName(name, init, CL); }
		public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException { return findClass(name, init); }

		public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean run) throws ClassNotFoundException, IOException { return getClassNode(name, run, 0); }
		public ClassNode getClassNode(String name, boolean run, int flags) throws ClassNotFoundException, IOException {
			try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
				if (in == null) throw new ClassNotFoundException(name);
				ClassNode node = new ClassNode();
				new ClassReader(in).accept(node, flags);
				return node;
			}
		}

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(((Key) key).name()); }
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(((Key) key).name(), value); }
		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T def) { return (T) PROPERTIES.getOrDefault(((Key) key).name(), def); }
		public String getPropertyString(IPropertyKey key, String def) {
			Object v = PROPERTIES.get(((Key) key).name());
			return v == null ? def : v.toString();
		}
	}

	static final class Log extends LoggerAdapterAbstract {
		Log(String id) { super(id); }
		public String getType() { return "stderr"; }
		public void catching(Level level, Throwable t) { log(level, "Catching", t); }
		public <T extends Throwable> T throwing(T t) { log(Level.WARN, "Throwing", t); return t; }
		public void log(Level level, String message, Object... params) {
			FormattedMessage m = new FormattedMessage(message, params);
			log(level, m.getMessage(), m.getThrowable());
		}
		public void log(Level level, String message, Throwable t) {
			// Mixin's Level runs FATAL, ERROR, WARN, INFO, DEBUG, TRACE, so this drops INFO and
			// finer. Fabric Loader, by contrast, also logs Mixin's INFO messages.
			if (level.compareTo(Level.WARN) > 0) return;
			System.err.println("[" + getId() + "/" + level + "] " + message);
			if (t != null) t.printStackTrace();
		}
	}
}
