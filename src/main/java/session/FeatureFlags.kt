package session

/** The member's session switches, under the name the code redeem uses. */
typealias FeatureFlags = member.FeatureFlags
