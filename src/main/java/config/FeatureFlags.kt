package config

/** Whether the web cart's debug log keeps its requests and failed answers: in a debuggable build. */
typealias FeatureFlags = debug.DebugFlags
