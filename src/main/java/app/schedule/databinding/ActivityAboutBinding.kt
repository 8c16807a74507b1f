package app.schedule.databinding

/** The about screen's binding (activity_about) is ScheduleEditorBinding. */
typealias ActivityAboutBinding = ScheduleEditorBinding
