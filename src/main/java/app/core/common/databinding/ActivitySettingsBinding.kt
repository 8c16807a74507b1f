package app.core.common.databinding

/** The settings screen's binding, as SettingsActivity names it: SoundSettingsBinding (activity_settings). */
typealias ActivitySettingsBinding = app.schedule.databinding.SoundSettingsBinding
