package net.zalrenor.app.databinding

/** The troubleshoot screen's binding, as TroubleshootActivity names it: ScheduleActionsBinding (activity_faq). */
typealias ActivityFaqBinding = app.schedule.databinding.ScheduleActionsBinding
