package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import app.ui.gateway.ResultUtils;
import com.torsavo.zaltavel.R;

import h3.d_2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * A class that controls the initialization of components.
 *
 * <p>Manifest entries are used to discover and initialize components.</p>
 */
public final class AppInitializer {

	/**
	 * The singleton instance for AppInitializer.
	 */
	public static volatile AppInitializer instance;
	/**
	 * The lock to guard the singleton instance.
	 */
	public static final Object lock = new Object();
	/**
	 * The application context.
	 */
	public final Context appContext;
	/**
	 * The set of {@link Initializer}s that were discovered.
	 */
	public final HashSet<Class<?>> discoveredClasses = new HashSet<>();
	/**
	 * The map of initialized components.
	 */
	public final HashMap<Class<?>, Object> initializedComponents = new HashMap<>();

	/**
	 * @param context A context whose application context is kept.
	 */
	public AppInitializer(Context context) {
		// Only the application context is kept, so an activity passed in is not retained by the
		// singleton.
		appContext = context.getApplicationContext();
	}

	public static AppInitializer getInstance(Context context) {
		// Double-checked locking: the volatile field lets later calls skip the lock. The first
		// caller's context wins and later contexts are ignored.
		if (AppInitializer.instance == null) {
			synchronized (lock) {
				if (AppInitializer.instance == null) {
					instance = new AppInitializer(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Discovers all the components within the application context as per the declarations
	 * within the manifest.
	 *
	 * @param metadata The application meta data.
	 */
	public final void discoverComponents(Bundle metadata) {
		// Metadata entries whose value equals this string mark classes to initialize.
		String startup = appContext.getString(R.string.androidx_startup);
		if (metadata != null) {
			try {
				HashSet<Class<?>> initializing = new HashSet<>();
				for (String key : metadata.keySet()) {
					String value = metadata.getString(key, null);
					if (startup.equals(value)) {
						// A matching key naming a class that cannot be found aborts discovery,
						// wrapped in d_2.
						Class<?> clazz = Class.forName(key);
						// Classes that are not Initializers are skipped without error.
						if (Initializer.class.isAssignableFrom(clazz)) {
							discoveredClasses.add(clazz);
						}
					}
				}
				// One shared set across all roots, so a cycle reached through any path is
				// detected.
				for (Class<?> component : discoveredClasses) {
					initializeComponent(component, initializing);
				}
			} catch (ClassNotFoundException e) {
				throw new d_2(e);
			}
		}
	}

	/**
	 * Initializes a component after its dependencies.
	 *
	 * @param component The component to initialize.
	 * @param initializing The set of components being initialized.
	 * @return The initialized component.
	 */
	public final Object initializeComponent(Class<?> component, HashSet<Class<?>> initializing) {
		if (ResultUtils.isTraceEnabled()) {
			Trace.beginSection(component.getSimpleName());
		}
		try {
			// A component already on the current chain means a cycle, e.g. A depends on B and B
			// depends on A.
			if (initializing.contains(component)) {
				String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
				throw new IllegalStateException(message);
			}
			Object result;
			// Each component is created at most once; later requests return the cached value.
			if (!initializedComponents.containsKey(component)) {
				initializing.add(component);
				try {
					// A no-argument constructor is required. Any failure here, in create, or in a
					// dependency (including a cycle error) is rethrown wrapped in d_2.
					@SuppressWarnings("unchecked") Constructor<Initializer> constructor = (Constructor<Initializer>) component.getDeclaredConstructor();
					Initializer init = constructor.newInstance();
					// Call initializeComponent on each of the dependencies first.
					List<Class<?>> dependencies = init.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class<?> clazz : dependencies) {
							if (!initializedComponents.containsKey(clazz)) {
								initializeComponent(clazz, initializing);
							}
						}
					}
					// Then create this component and remember its value.
					result = init.create(appContext);
					initializing.remove(component);
					initializedComponents.put(component, result);
				} catch (Throwable e) {
					throw new d_2(e);
				}
			} else {
				result = initializedComponents.get(component);
			}
			return result;
		} finally {
			Trace.endSection();
		}
	}
}
