package net.zalrenor.app.databinding

import app.schedule.databinding.ReminderInputBinding

/** The group screen's binding, as GroupAddingActivity names it. */
typealias ActivityGroupAddingBinding = ReminderInputBinding
